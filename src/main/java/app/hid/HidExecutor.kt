package app.hid

import java.util.concurrent.Executor

/**
 * Runs the HID callbacks; kind 0 runs each one at once on the calling thread.
 */
class HidExecutor(@JvmField val kind: Int) : Executor {
    /**
     * Runs the command synchronously whatever kind is, so each callback finishes before execute
     * returns.
     */
    override fun execute(command: Runnable) = command.run()
}
