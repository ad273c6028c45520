package app.remote.ui

import android.bluetooth.BluetoothManager
import androidx.lifecycle.L_2
import androidx.lifecycle.X_2
import info.syviren.remotecontrol.activities.StartScreenActivity
import state.StateObserver
import state.StateOwner

/**
 *  Supplies a value chosen by the action code.
 *
 *  @property action action code to run
 *  @property target object the action works on
 *
 */
class ValueSupplier(
    @JvmField val action: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    /**
     * Code 0 returns the Bluetooth adapter, which may be null. Codes other than 0 and 1 register a
     * StateObserver and return Unit.
     */
    override fun invoke(): Any? = when (action) {
        0 -> ((target as StartScreenActivity).getSystemService("bluetooth") as BluetoothManager).adapter
        1 -> L_2.e(target as X_2)
        else -> {
            val owner = target as StateOwner
            owner.stateRegistry().register(StateObserver(owner, 0))
            Unit
        }
    }
}
