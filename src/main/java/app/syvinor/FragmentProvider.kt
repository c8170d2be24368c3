/*
 * Wraps a fragment that is already known as a function that returns it unchanged.
 */
package app.syvinor

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment

}
