/*
 * Handles clicks for several screens through one listener: the integer action code picks the
 * behavior, and target and payload are cast to the types that branch expects. A code paired with
 * the wrong objects fails with ClassCastException when clicked. The branches reset stored consent
 * and request it again, open an email composer for feedback, start a billing purchase, open
 * Bluetooth settings, show a connect dialog for a device, switch the touchpad between PC and smart
 * TV modes, close the touchpad screen, or toggle the soft keyboard.
 */
package app.click

import tasks.ActivityRunnable
import tasks.InputMethodRunnable
import purchase.BillingExtras
import dialogs.DeviceDialogListener
import feedback.DialogHolder
import prefs.Preferences
import billing.BillingFlowParams
import billing.ProductDetailsHolder
import billing.ProductDetailsParams
import store.BillingHolder
import consent.ConsentHolder
import consent.ConsentManager
import consent.ConsentRegistry
import consent.ConsentUtils
import common.ParamsBuilder
import dialog.AppDialog
import ads.DeviceType
import ads.DispatchRunnable
import app.remote.ui.DialogDismissListener
import com.google.android.gms.internal.play_billing.q_2

import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import info.syviren.remotecontrol.R
import info.syviren.remotecontrol.activities.LoadingActivity
import info.syviren.remotecontrol.activities.SettingsActivity
import info.syviren.remotecontrol.activities.StartScreenActivity
import info.syviren.remotecontrol.activities.TouchpadActivity

class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {
    /**
     * Codes 0 to 6 each have a branch; every other code, negative ones included, runs the keyboard
     * branch.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as LoadingActivity
                val dialog = payload as AppDialog
                // Both casts along the registry chain must hold, or the click throws before any
                // consent state is cleared.
                val consentManager =
                    (ConsentRegistry.get(activity).consentInformation as ConsentHolder).get() as ConsentManager
                consentManager.formSource.formReference.set(null)
                val storage = consentManager.storage
                val writtenKeys = storage.writtenKeys
                // Stored values are removed by their recorded keys first, and only then is the key
                // set cleared, since clearing first would leave nothing to remove.
                ConsentUtils.removeValues(storage.context, writtenKeys)
                writtenKeys.clear()
                // commit writes synchronously, so the removals are stored before this branch goes
                // on to request consent, unlike apply, which writes later.
                storage.preferences.edit().remove("stored_info").remove("consent_status").remove("consent_type")
                    .remove("privacy_options_requirement_status").remove("is_pub_misconfigured")
                    .remove("written_values").commit()
                // The request flag is reset while holding the manager's lock object, so the write
                // is synchronized with any other code that locks on it.
                synchronized(consentManager.lock) {
                    consentManager.infoUpdateRequested = false
                }
                Preferences.setShowConsent(activity, true)
                val consentCallback = Preferences.consentCallback
                // The stored callback must already be set; if it is null, the !! throws and the
                // dialog stays open.
                Preferences.requestConsent(activity, consentCallback!!)
                dialog.dismiss()
            }

            1 -> {
                val button = target as Button
                val holder = payload as DialogHolder
                // SENDTO with a bare mailto: URI matches only apps that handle email, and the
                // extras fill in the recipient and subject.
                val intent = Intent("android.intent.action.SENDTO")
                intent.setData(Uri.parse("mailto:"))
                intent.putExtra("android.intent.extra.EMAIL", arrayOf("feedback@remote.example"))
                intent.putExtra("android.intent.extra.SUBJECT", "Remote control Feedback")
                try {
                    button.context.startActivity(intent)
                    // The feedback dialog closes only after the email app starts; if the holder
                    // has no dialog, nothing is dismissed.
                    val dialog = holder.dialog as AppDialog?
                    dialog?.dismiss()
                } catch (e: ActivityNotFoundException) {
                    // With no email app installed, the dialog is left open and a short toast
                    // explains why.
                    Toast.makeText(button.context, R.string.no_email_app, Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                val purchaseHolder = target as BillingHolder
                val activity = payload as SettingsActivity
                // Two activities take part: the payload activity hosts launchBillingFlow, while
                // the one stored in the holder's callback builder receives result codes on its UI
                // thread.
                val productDetails = purchaseHolder.productDetails as ProductDetailsHolder?
                val settingsActivity = (purchaseHolder.callbackHolder as ParamsBuilder).first as SettingsActivity
                if (productDetails == null) {
                    // Missing product details are reported as code 2, and no purchase starts.
                    settingsActivity.runOnUiThread(ActivityRunnable(2, settingsActivity))
                } else {
                    val paramsBuilder = ParamsBuilder(15)
                    paramsBuilder.first = productDetails
                    // The offer token is added only when offer details exist and carry a non-null
                    // token; otherwise the params hold just the product.
                    if (productDetails.offerDetails() != null) {
                        val offerToken = productDetails.offerDetails()!!.offerToken
                        if (offerToken != null) {
                            paramsBuilder.second = offerToken
                        }
                    }
                    if (paramsBuilder.first == null) {
                        throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                    }
                    val list = listOf(ProductDetailsParams(paramsBuilder))
                    val paramsList = ArrayList(list)
                    val empty = paramsList.isEmpty()
                    if (empty) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    for (params in paramsList) {
                        if (params == null) {
                            throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                        }
                    }
                    val flowParams = BillingFlowParams(0)
                    // True only when the first product's JSON has a non-empty packageName field; a
                    // missing field reads as empty through optString.
                    flowParams.hasPackageName =
                        !empty && !paramsList[0].productDetails.json.optString("packageName").isEmpty()
                    val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                    val noExternalId = TextUtils.isEmpty(null)
                    if (hasOldPurchase && !noExternalId) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    flowParams.extras = BillingExtras()
                    flowParams.skuDetailsList = ArrayList()
                    flowParams.productDetailsParamsList = q_2.k(paramsList)
                    val result = purchaseHolder.connection.launchBillingFlow(activity, flowParams)
                    val responseCode = result.responseCode
                    // Any non-zero response code is passed to the settings activity on its UI
                    // thread; a zero code posts nothing.
                    if (responseCode != 0) {
                        settingsActivity.runOnUiThread(ActivityRunnable(responseCode, settingsActivity))
                    }
                }
            }

            3 -> {
                val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
                (target as StartScreenActivity).startActivity(intent)
                (payload as AlertDialog).dismiss()
            }

            4 -> {
                val activity = target as StartScreenActivity
                // A new dialog is inflated on each click, so it shows the name of the device
                // passed in this listener's payload.
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_device, null)
                val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
                val messageView = dialogView.findViewById<TextView>(R.id.deviceDialogMessage)
                val device = payload as BluetoothDevice
                messageView.setText(activity.getString(R.string.device_dialog_message, device.getName()))
                // The connect button's listener receives this dialog, the activity and the device;
                // the cancel button only gets the dialog.
                dialogView.findViewById<Button>(R.id.btnConnect)
                    .setOnClickListener(DeviceDialogListener(dialog, activity, device, 2))
                dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener(DialogDismissListener(dialog, 0))
                dialog.show()
            }

            5 -> {
                val activity = target as TouchpadActivity
                activity.vibrate()
                val deviceType = Preferences.getDeviceType(activity)
                val button = payload as ImageButton
                // Only PC switches to SMART_TV; any other stored type, SMART_TV included, switches
                // to PC, and the button background marks the new mode.
                if (deviceType == DeviceType.PC) {
                    Preferences.setDeviceType(activity, DeviceType.SMART_TV)
                    button.setBackgroundResource(R.drawable.bg_bt_start_shape)
                } else {
                    Preferences.setDeviceType(activity, DeviceType.PC)
                    button.setBackgroundResource(R.drawable.bg_bt_blue_shape)
                }
                activity.updateModeVisibility()
            }

            6 -> {
                (target as Dialog).dismiss()
                val activity = payload as TouchpadActivity
                // connectingDialog is cleared before finish so the activity keeps no reference to
                // the dismissed dialog.
                activity.connectingDialog = null
                activity.finish()
            }

            else -> {
                val activity = target as TouchpadActivity
                activity.vibrate()
                val manager = activity.getSystemService("input_method") as InputMethodManager
                val inputView = activity.findViewById<View>(R.id.hiddenEditText)
                // keyboardVisible is read but not changed here; hiding uses the hidden field's
                // window token, while showing first focuses that field and posts the show request
                // 200 ms later on the main thread.
                if (activity.keyboardVisible) {
                    manager.hideSoftInputFromWindow(inputView.windowToken, 0)
                } else {
                    inputView.requestFocus()
                    Handler(Looper.getMainLooper()).postDelayed(InputMethodRunnable(2, manager, inputView), 200L)
                }
                // The optional EditText payload gets a DispatchRunnable 500 ms later whether the
                // keyboard was shown or hidden; a null payload skips it.
                val editText = payload as EditText?
                editText?.postDelayed(DispatchRunnable(3, editText), 500L)
            }
        }
    }
}
