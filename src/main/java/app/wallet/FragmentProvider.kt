package app.wallet

import androidx.fragment.app.Fragment

// Класс, реализующий Function0 для возврата самого Fragment (для viewModels).
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
