/*
 * Drives a home-screen wallet widget. The lifecycle callbacks (enable, disable, delete, options
 * change) only log under one tag. onReceive refreshes every widget when one particular action
 * arrives, and onUpdate pushes views for each id it is given. Both refresh paths use
 * buildRemoteViews, which sets up a layout whose click opens an activity chosen by an action built
 * from the package name.
 */
package app.wallet

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import app.search.IntentUris
import app.strings.Strings
import com.task.mobile.ui.core.R

class WalletWidgetProvider : AppWidgetProvider() {

    /**
     * One tag shared by every log call in this provider.
     */
    val tag: String = Strings.Decryptor.decrypt("", "")

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(tag, appWidgetId.toString() + Strings.Decryptor.decrypt("", ""))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach {
            Log.i(tag, it.toString() + Strings.Decryptor.decrypt("", ""))
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(tag, Strings.Decryptor.decrypt("", ""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(tag, Strings.Decryptor.decrypt("", ""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(tag, Strings.Decryptor.decrypt("", ""))
        // The constant is on the left, so a null intent simply fails the match. super.onReceive
        // still runs afterwards, so the standard dispatch to onUpdate and the other callbacks is
        // kept.
        if (Strings.Decryptor.decrypt("", "") == intent?.action) {
            Log.i(tag, Strings.Decryptor.decrypt("", "") + intent?.extras?.size())
            updateAllWidgets(context)
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(tag, Strings.Decryptor.decrypt("", ""))
        // A null id array or a null manager updates nothing.
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(appWidgetId, buildRemoteViews(appWidgetId, context))
        }
    }

    companion object {

        fun updateAllWidgets(context: Context?) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A null context throws here, even though the parameter allows null.
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context!!, WalletWidgetProvider::class.java))
            ids?.forEach {
                // The ComponentName overload applies the views to every instance of this provider,
                // so each pass replaces all widgets, and the views built for the last id are the
                // ones left.
                appWidgetManager.updateAppWidget(ComponentName(context, WalletWidgetProvider::class.java), buildRemoteViews(it, context))
            }
        }

        fun buildRemoteViews(appWidgetId: Int, context: Context?): RemoteViews {
            val action = IntentUris.build(StringBuilder(), context?.packageName, "", "")

            // Request code 0 with an equal Intent yields the same PendingIntent for every widget.
            // FLAG_IMMUTABLE stops the receiver from altering it.
            val contentIntent = PendingIntent.getActivity(context, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE)
            val layoutId = R.layout.ChCh924hh7h
            return RemoteViews(context?.packageName, layoutId).apply {
                setOnClickPendingIntent(R.id.JaaaJa5a724, contentIntent)
                // setInt calls the view method named by the string with the argument 0.
                setInt(R.id.C7fffCf268f, Strings.Decryptor.decrypt("", ""), 0)
            }
        }
    }

}
