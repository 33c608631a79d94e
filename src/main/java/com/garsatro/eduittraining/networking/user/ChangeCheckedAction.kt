/*
 * Adapts UserRetrofit.changeChecked into a callable () -> Unit.
 */
package com.garsatro.eduittraining.networking.user

internal class ChangeCheckedAction(private final val retrofit: UserRetrofit) : () -> Unit {

    override fun invoke() {
        retrofit.changeChecked()
    }
}
