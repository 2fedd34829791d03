package crossword.ui

import app.crossword.store.IdiomDao
import app.crossword.store.IdiomEntity
import app.crossword.store.WordDao

// The forms CrosswordViewModel calls.

/** The hourly preference key: the hour's start millis followed by the (hidden) key. */
internal operator fun Long.plus(key: String): String = toString() + key

/** [IdiomDao.findIdiomsById]: the level's idiom pair. */
internal fun IdiomDao.findIdioms(id: Int): List<IdiomEntity> = findIdiomsById(id)

/** [WordDao.findWordById]: one distractor character. */
internal fun WordDao.findWords(id: Int): List<String> = findWordById(id)
