/*
 * An Android screen that turns the phone into a Bluetooth HID touchpad and keyboard for one host,
 * whose name and address come from the launching intent. onCreate wires each view to a listener
 * object that receives this activity and an int code, builds the connecting dialog and hooks up
 * the soft-keyboard visibility check. onStart needs both Bluetooth permissions; with them it
 * installs callbacks on the shared BluetoothHidManager, then either reuses a live connection and
 * attaches the touch handlers in setupTouchpad or asks the manager to reconnect, and rebuilds the
 * SoundPool. onResume retries the connection and posts a delayed check, and runPostedAction either
 * closes the connecting dialog or shows a failure dialog. onDestroy disconnects and clears the
 * manager's and SoundIds' static state, so the next start initialises everything again.
 */
package info.syviren.remotecontrol.activities

import app.hid.BluetoothHidManager
import state.KeyboardState
import app.click.ActionClickListener
import app.input.GestureState
import app.input.InputSender
import app.remote.ui.KeyboardVisibilityListener
import app.remote.ui.SoundLoadListener
import app.remote.ui.TouchpadClickListener
import app.remote.ui.TouchpadSoundSwitchListener
import app.remote.ui.TouchpadTouchListener
import app.remote.ui.TouchpadHidCallback
import app.remote.ui.DragTouchListener
import app.remote.ui.BackspaceKeyListener
import app.remote.ui.TextChangeListener
import app.gesture.GestureTouchListener
import hidreport.KeyboardReport
import hidreport.MouseReport
import app.touch.MultiTouchListener
import app.touch.TouchpadReportSender
import ads.DeviceMode
import ads.DeviceType
import ads.DispatchRunnable
import ads.TouchpadAdManager
import sound.SoundIds
import prefs.Preferences
import androidx.core.content.ContextCompat
import prefs.SettingsCache
import unnamed.TouchpadMoveHandler
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import info.syviren.remotecontrol.Controller
import info.syviren.remotecontrol.R

/**
 * Listener classes get `this` and read or change its public fields and methods, so these fields
 * are shared state, not private to the activity.
 */
class TouchpadActivity : Activity(), KeyEvent.Callback {

    companion object {
        /**
         * Shared by every instance through the companion and exposed as a static field; this class
         * only reads it, and while it is null the ad load in onStop does nothing.
         */
        @JvmField
        var adManager: TouchpadAdManager? = null
    }

    /**
     * Stays null until onStart runs with both Bluetooth permissions granted; after that it is true
     * for an auto-detected or explicitly chosen smart TV.
     */
    var smartTvMode: Boolean? = null
    /**
     * onStart sets the Bluetooth-off icon on it when there is no live connection to reuse.
     */
    var statusImage: ImageButton? = null
    var leftButton: Button? = null
    var rightButton: Button? = null
    /**
     * Null when no connecting dialog exists; showConnectingDialog only builds a new one when this
     * is null or not showing, and dismissDialog sets it back to null.
     */
    var connectingDialog: Dialog? = null
    /**
     * The "could not connect" dialog from runPostedAction; it is checked there so a second one is
     * not stacked, and onRestart dismisses it.
     */
    @JvmField
    var alertDialog: AlertDialog? = null

    /**
     * Built at the start of onCreate; setupTouchpad attaches no touch handling while it is null.
     */
    var inputSender: InputSender? = null
    var gestureState: GestureState? = null
    /**
     * Assigned at the end of onCreate and read in onDestroy to unregister the exact layout
     * listener that was added.
     */
    lateinit var keyboardVisibilityChecker: KeyboardState
    var isReady: Boolean = false
    var inputText: String = ""

    /**
     * Both come from intent extras and are null when the extra is missing; the name feeds the
     * dialog texts and smart-TV detection, the address feeds reconnects.
     */
    var deviceName: String? = null
    var deviceAddress: String? = null

    /** The connected host's keyboard and mouse reports; null until a host connects. */
    @JvmField
    var keyboardReport: KeyboardReport? = null
    @JvmField
    var mouseReport: MouseReport? = null

    /** Whether the soft keyboard is shown, as KeyboardVisibilityListener last saw it. */
    @JvmField
    var keyboardVisible = false

    /**
     * Order matters here: the input sender and speeds are set first, then views and listeners,
     * then the connecting dialog, and last the keyboard-visibility listener that onDestroy later
     * removes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_touchpad)
        // Created before onStart can call setupTouchpad, which needs it non-null.
        inputSender = InputSender(this)

        // Cargar modos dinámicos
        SettingsCache.applyMouseSpeed(SoundIds.getMouseSpeed(this))
        // Both speeds are read from SoundIds and pushed into SettingsCache each time the screen is
        // created.
        SettingsCache.applyScrollSpeed(SoundIds.getScrollSpeed(this))

        // UI base
        val keyboardButton: ImageButton? = findViewById(R.id.keyboardButton)
        val menuButton: ImageButton? = findViewById(R.id.menuButton)
        val numButton: ImageButton? = findViewById(R.id.numButton)
        val tvButton: ImageButton? = findViewById(R.id.tvButton)
        val appsButton: ImageButton? = findViewById(R.id.appsButton)
        val zzzButton: ImageButton? = findViewById(R.id.zzzButton)
        val homeButton: ImageButton? = findViewById(R.id.homeButton)
        leftButton = findViewById(R.id.rowLeft)
        rightButton = findViewById(R.id.rowRight)
        val hiddenEditText: EditText? = findViewById(R.id.hiddenEditText)

        if (hiddenEditText != null) {
            // The no-suggestions flag with the visible-password variation asks the input method to
            // skip suggestions and autocorrection, so typed characters reach TextChangeListener as
            // entered.
            hiddenEditText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        if (hiddenEditText != null) {
            // Keeps autofill services from offering values for this hidden field.
            hiddenEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        if (hiddenEditText != null) {
            // BackspaceKeyListener sees key events on the field, while TextChangeListener below is
            // given the field itself so it can act on its text.
            hiddenEditText.setOnKeyListener(BackspaceKeyListener(this))
        }
        if (hiddenEditText != null) {
            // Every view lookup here is nullable, so a layout without the field simply gets no
            // keyboard handling.
            hiddenEditText.addTextChangedListener(TextChangeListener(this, hiddenEditText))
        }

        statusImage = findViewById(R.id.statusImage)

        // Obtén nombre y dirección del dispositivo desde el intent
        deviceName = intent.getStringExtra("DEVICE_NAME")
        // No extra means null, and later code turns a null address into the text "null".
        deviceAddress = intent.getStringExtra("DEVICE_ADDRESS")

        // Setear el nombre en el TextView de debugView

        val debugView = findViewById<TextView>(R.id.debugView)
        // findViewById is taken as non-null here, so the layout must contain debugView or this
        // line throws.
        debugView.text = deviceName

        // Listeners generales
        keyboardButton?.setOnClickListener(ActionClickListener(7, this, hiddenEditText))

        val ivBlueTooth = findViewById<ImageButton>(R.id.deviceTypeButton)
        // Leer tipo de dispositivo
        val currentType = Preferences.getDeviceType(this)

        // Aplicar fondo según el tipo
        if (currentType == DeviceType.PC) {
            // PC gets the blue shape and every other type the start shape, but
            // updateModeVisibility below sets this background again from the "displayMode"
            // preference, so that choice is the one shown.
            ivBlueTooth?.setBackgroundResource(R.drawable.bg_bt_blue_shape)
        } else {
            ivBlueTooth?.setBackgroundResource(R.drawable.bg_bt_start_shape)
        }

        // Same listener class as the keyboard button, here given the button itself.
        ivBlueTooth?.setOnClickListener(ActionClickListener(5, this, ivBlueTooth))

        // Modo visual
        updateModeVisibility()

        // Each TouchpadClickListener gets the activity and a code; across this class every code
        // from 0 to 21 is passed exactly once, including 16 on the failure dialog's button.
        menuButton?.setOnClickListener(TouchpadClickListener(this, 9))
        numButton?.setOnClickListener(TouchpadClickListener(this, 10))
        tvButton?.setOnClickListener(TouchpadClickListener(this, 11))
        appsButton?.setOnClickListener(TouchpadClickListener(this, 12))
        zzzButton?.setOnClickListener(TouchpadClickListener(this, 13))
        homeButton?.setOnClickListener(TouchpadClickListener(this, 14))
        // This one button uses a touch listener, so it receives the raw press and release events
        // instead of only completed clicks.
        leftButton?.setOnTouchListener(TouchpadTouchListener(0, this))
        rightButton?.setOnClickListener(TouchpadClickListener(this, 15))

        // Listeners de las filas de botones
        setupClickListeners()

        // Mostrar diálogo de conexión
        showConnectingDialog()

        //key pad
        val soundSwitchInfo = TouchpadSoundSwitchListener(this)
        // The state object reports to the sound-switch listener, and the visibility listener holds
        // the state while the state holds it back, a two-way link.
        val checker = KeyboardState().apply {
            listener = soundSwitchInfo
        }
        val visibilityListener = KeyboardVisibilityListener(this, checker)
        checker.visibilityListener = visibilityListener

        // Registrar el listener
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(visibilityListener)
        // Kept in the field so onDestroy can remove the same listener instance from the view tree
        // observer.
        keyboardVisibilityChecker = checker

    }

    // Listeners de las filas de botones
    private fun setupClickListeners() {
        // All lookups are nullable, so a row button missing from the layout is skipped without
        // error.
        val f5: ImageButton? = findViewById(R.id.rowF5)
        val bluetoothSettings: ImageButton? = findViewById(R.id.rowBluetooth)
        val fav: ImageButton? = findViewById(R.id.rowFav)
        val searchLens: ImageButton? = findViewById(R.id.rowSearch)
        val time: ImageButton? = findViewById(R.id.rowTime)
        val text: ImageButton? = findViewById(R.id.rowText)
        val subtitle: ImageButton? = findViewById(R.id.rowSubtitle)
        val soundInput: ImageButton? = findViewById(R.id.rowSoundInput)
        val volumeDown: ImageButton? = findViewById(R.id.rowVolumeDown)

        text?.setOnClickListener(TouchpadClickListener(this, 17))
        subtitle?.setOnClickListener(TouchpadClickListener(this, 18))
        soundInput?.setOnClickListener(TouchpadClickListener(this, 19))
        volumeDown?.setOnClickListener(TouchpadClickListener(this, 20))
        f5?.setOnClickListener(TouchpadClickListener(this, 21))
        bluetoothSettings?.setOnClickListener(TouchpadClickListener(this, 0))
        fav?.setOnClickListener(TouchpadClickListener(this, 1))
        searchLens?.setOnClickListener(TouchpadClickListener(this, 2))
        time?.setOnClickListener(TouchpadClickListener(this, 3))


        val leftBtnAudio: ImageButton? = findViewById(R.id.rowLeftBtn)
        val upBtnAudio: ImageButton? = findViewById(R.id.rowUpBtn)
        val volumeUp: ImageButton? = findViewById(R.id.rowVolumeUp)
        val downBtnAudio: ImageButton? = findViewById(R.id.rowDownBtn)
        val rightBtnAudio: ImageButton? = findViewById(R.id.rowRightBtn)

        leftBtnAudio?.setOnClickListener(TouchpadClickListener(this, 4))
        upBtnAudio?.setOnClickListener(TouchpadClickListener(this, 5))
        volumeUp?.setOnClickListener(TouchpadClickListener(this, 6))
        downBtnAudio?.setOnClickListener(TouchpadClickListener(this, 7))
        rightBtnAudio?.setOnClickListener(TouchpadClickListener(this, 8))
    }

    /**
     * Does nothing while the activity is finishing; if a dialog is already showing it is kept, so
     * repeated calls never stack dialogs.
     */
    fun showConnectingDialog() {
        if (!isFinishing) {
            // A dialog that exists but was hidden is replaced by a fresh one.
            if (connectingDialog == null || !connectingDialog!!.isShowing) {
                // Si no hay un diálogo visible, crear uno nuevo
                connectingDialog = Dialog(this).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_connect_layout)
                    // With cancel disabled, back presses and outside touches leave it open; only
                    // the cancel button or dismissDialog closes it.
                    setCancelable(false)

                    // Buscar el ImageView y TextView dentro del dialog
                    val rotatingLogo =
                        findViewById<ImageView>(R.id.rotatingLogo)
                    val dialog = findViewById<TextView>(R.id.dialog)
                    // Configurar el botón
                    val btnCancel =
                        findViewById<Button>(R.id.btnCancel)

                    // The device name is appended after the layout's own text, separated by a
                    // space.
                    dialog.text = "${dialog.text} $deviceName"

                    // Crear y aplicar la animación de rotación
                    val rotate = RotateAnimation(
                        360f, 0f, // De 360 a 0 grados (sentido antihorario)
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f, // Punto de pivote X (0.5 para el centro)
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f // Punto de pivote Y (0.5 para el centro)
                    ).apply {
                        // At 1000 ms per turn with a linear interpolator the logo spins at a
                        // steady 360 degrees per second until the dialog goes away.
                        duration = 1000 // 1 segundo por rotación completa
                        repeatCount = Animation.INFINITE // Repetir infinitamente
                        interpolator = LinearInterpolator() // Movimiento uniforme
                    }

                    // Aplicar la animación al ImageView
                    rotatingLogo.startAnimation(rotate)

                    // Inside apply, `this` is the Dialog, so the listener receives both the dialog
                    // and the activity.
                    btnCancel.setOnClickListener(
                        ActionClickListener(6, this, this@TouchpadActivity)
                    )
                    // Shown only after its content, animation and cancel handler are in place.
                    show()
                }
            }
        }
    }

    /**
     * Does nothing when no dialog exists; otherwise hides a showing dialog and drops the reference
     * so the next show builds a new one.
     */
    fun dismissDialog() {
        // Ocultar el diálogo de conexión
        connectingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            // Although written inside apply on the dialog, this assigns the activity's field.
            connectingDialog = null
        }
    }

    /**
     * Reads "displayMode" from AppPrefs with SMART_TV as default; valueOf throws
     * IllegalArgumentException if the stored text is not a DeviceType constant name. For example
     * "PC" with "museButtonsUp" false pins the bottom row to the screen bottom, uses the rounded
     * button backgrounds, hides the top row and shows the lower row.
     */
    fun updateModeVisibility() {
        val rowButtonsTop: LinearLayout? = findViewById(R.id.rowButtonsTop)

        val rowButtonsDown: LinearLayout? = findViewById(R.id.rowButtonsDown)
        val ivBlueTooth = findViewById<ImageButton>(R.id.deviceTypeButton)
        // Leer tipo de dispositivo del SharedPreferences
        val currentType = DeviceType.valueOf(
            getSharedPreferences("AppPrefs", MODE_PRIVATE).getString("displayMode", "SMART_TV") ?: "SMART_TV"
        )
        // Mostrar u ocultar según modo
        if (currentType == DeviceType.SMART_TV) {
            // For SMART_TV, updateButtonLayout puts the bottom row under the header, since that
            // type is not PC.
            updateButtonLayout()
            rowButtonsTop?.visibility = View.VISIBLE
            rowButtonsDown?.visibility = View.GONE
            ivBlueTooth?.setBackgroundResource(R.drawable.bg_bt_blue_shape)
        } else {
            ivBlueTooth?.setBackgroundResource(R.drawable.bg_bt_start_shape)

            val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
            // Only matters for non-smart-TV modes: true keeps the bottom row below other rows,
            // false pins it to the screen bottom.
            val isMuseViewForAndroid = sharedPref.getBoolean("museButtonsUp", false)

            if (isMuseViewForAndroid) {
                updateButtonLayout()
            } else {
                val rowButtonsBottom = findViewById<LinearLayout>(R.id.rowButtonsBottom)
                val rowButtonsBottomLayoutParams = rowButtonsBottom.layoutParams as RelativeLayout.LayoutParams
                // The BELOW rule is removed first, since a row cannot stay below another view and
                // also stick to the parent's bottom; updateButtonLayout does the reverse, so
                // switching modes undoes the other path's rule.
                rowButtonsBottomLayoutParams.removeRule(RelativeLayout.BELOW)
                // For ALIGN_PARENT_BOTTOM RelativeLayout only checks that the value is non-zero,
                // so the id passed here acts as true.
                rowButtonsBottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.headerLayout)
                // Assigning the params back makes the view lay itself out again with the new
                // rules.
                rowButtonsBottom.layoutParams = rowButtonsBottomLayoutParams

                leftButton?.setBackgroundResource(R.drawable.img_rounded_left_btn)
                rightButton?.setBackgroundResource(R.drawable.img_rounded_right_btn)

                val rowButtonsTop: LinearLayout? = findViewById(R.id.rowButtonsTop)
                rowButtonsTop?.visibility = View.GONE
            }

            rowButtonsTop?.visibility = View.GONE
            rowButtonsDown?.visibility = View.VISIBLE
        }
    }

    /**
     * Anchors the bottom row below another view instead of the screen bottom: for PC it goes below
     * rowButtonsDown, otherwise below headerLayout. It reads "displayMode" itself, so a PC layout
     * only reaches it when "museButtonsUp" is true.
     */
    fun updateButtonLayout() {
        val rowButtonsBottom = findViewById<LinearLayout>(R.id.rowButtonsBottom)
        val rowButtonsBottomLayoutParams = rowButtonsBottom.layoutParams as RelativeLayout.LayoutParams

        rowButtonsBottomLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        // Obtener el tipo de dispositivo de las SharedPreferences

        val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        val currentType = DeviceType.valueOf(sharedPref.getString("displayMode", "SMART_TV") ?: "SMART_TV")


        // Colocar la fila de botones según el tipo de dispositivo
        if (currentType == DeviceType.PC) {
            rowButtonsBottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.rowButtonsDown)
        } else {
            rowButtonsBottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.headerLayout)
        }

        // Aplicar el nuevo layout
        rowButtonsBottom.layoutParams = rowButtonsBottomLayoutParams

        // Redibujar el layout
        leftButton?.setBackgroundResource(R.drawable.img_rounded_left)
        // These rounded backgrounds differ from the ones set on the pinned-bottom path in
        // updateModeVisibility.
        rightButton?.setBackgroundResource(R.drawable.img_rounded_right)
    }

    override fun onStart() {
        super.onStart()

        // Verificar permisos de Bluetooth
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.BLUETOOTH_ADMIN
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Definir modo en base a getDeviceMode(this)
            val autoSmartTv =
                SoundIds.getDeviceMode(this) == DeviceMode.AUTO && deviceName?.lowercase()?.let { name ->
                    name.contains("tv") || name.contains("bravia") || name.contains("android")
                } == true

            // In AUTO mode a lowercased name containing "tv", "bravia" or "android" counts as a
            // smart TV, so "Living Room TV" gives true and "Office PC" gives false; an explicit
            // SMART_TV mode is always true.
            smartTvMode = autoSmartTv || SoundIds.getDeviceMode(this) == DeviceMode.SMART_TV
            val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
            // Defaults to true, so the screen stays on unless the preference was set to false.
            val keepScreenOn = sharedPref.getBoolean("keepScreenOn", true)

            if (keepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            // Init runs once until onDestroy clears the initialized flag.
            if (!BluetoothHidManager.initialized) {
                BluetoothHidManager.init(this) // Inicializa el servicio HID
            }

            // Both callbacks are created again on each start so they refer to this activity
            // instance; they differ only by the int code.
            BluetoothHidManager.pendingCallback = TouchpadHidCallback(this@TouchpadActivity, 0)
            BluetoothHidManager.activeCallback = TouchpadHidCallback(this@TouchpadActivity, 1)

            // With a host still connected from before, the active callback is replayed with the
            // existing device pair and the touchpad is wired straight away instead of waiting for
            // a new connection event.
            if (BluetoothHidManager.connectedDevice != null && BluetoothHidManager.hidDevice != null) {
                // (Conectar si es necesario)
                BluetoothHidManager.connectedDevice?.let { device ->
                    BluetoothHidManager.hidDevice?.let {
                        BluetoothHidManager.activeCallback!!.invoke(
                            it,
                            device
                        )
                    }
                }
                setupTouchpad()
            } else {
                // Si no hay conexión activa, reintentar con la dirección del dispositivo
                statusImage?.setImageResource(R.drawable.ic_bluetooth_off)
                // With no live connection the icon shows Bluetooth off and the manager is asked to
                // reset using the address text.
                BluetoothHidManager.resetHidDevice(deviceAddress.toString())

            }

            // Inicializa el sonido del botón
            val audioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                    AudioAttributes.CONTENT_TYPE_SONIFICATION
                ).build()
            // The pool from an earlier onStart is released before it is replaced.
            SoundIds.soundPool?.release()
            // The pool can play up to five sounds at once.
            SoundIds.soundPool = SoundPool.Builder().setMaxStreams(5) // Permitir varios sonidos simultáneamente
                .setAudioAttributes(audioAttributes).build()

            // SoundPool loads asynchronously, so these ids are returned before the samples are
            // ready; the load-complete listener below is told as each one finishes.
            SoundIds.keySoundId = SoundIds.soundPool!!.load(this, R.raw.down, 1)
            SoundIds.clickSoundId = SoundIds.soundPool!!.load(this, R.raw.up, 1)
            // Listener para saber cuándo los sonidos están cargados
            SoundIds.soundPool?.setOnLoadCompleteListener(SoundLoadListener())

        } else {
            // Mostrar mensaje de error si no hay permisos de Bluetooth
            Toast.makeText(
                this, getString(R.string.bluetooth_permission_denied), Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Configura los gestos del touchpad
    fun setupTouchpad() {
        // Obtener la instancia del HID y el dispositivo conectado
        val hidDeviceAndConnectedDevice =
            BluetoothHidManager.hidDevice?.let { hidDevice ->
                BluetoothHidManager.connectedDevice?.let { device ->
                    Pair(
                        hidDevice,
                        device
                    )
                }
            }

        // The pair exists only when both the HID device and the host are non-null, so without a
        // connection nothing is attached and the touchpad ignores touches.
        if (hidDeviceAndConnectedDevice != null) {

            val hidDevice = hidDeviceAndConnectedDevice.first
            val connectedDevice = hidDeviceAndConnectedDevice.second
            // Copied to a local so the null check gives a stable value for the listeners built
            // below.
            val localInputSender = inputSender


            // Verificar que todas las dependencias estén disponibles
            if (hidDevice != null && connectedDevice != null && localInputSender != null) {
                // Configurar el touchpad para usar MultiTouchListener
                val touchpad: View = findViewById(R.id.touchpad_view)

                // ReportSender delega en InputSender
                val touchpadReportSender = TouchpadReportSender(localInputSender)

                // Touch reports from the gesture listener go through TouchpadReportSender, which
                // hands them to the shared InputSender.
                val gestureListener = GestureTouchListener(this, touchpadReportSender).apply {
                    reportSender = touchpadReportSender
                }

                // Two handlers are added, the drag handler first, with the line view, then the
                // movement handler, which gets the HID device, the host and the input sender.
                val multiTouchListener = MultiTouchListener().apply {
                    addHandler(
                        DragTouchListener(
                            gestureListener,
                            findViewById(R.id.line)
                        )
                    )
                    addHandler(
                        TouchpadMoveHandler(hidDevice, connectedDevice, localInputSender)
                    )
                }


                // setOnTouchListener replaces any earlier listener, so calling setupTouchpad again
                // does not stack handlers.
                touchpad.setOnTouchListener(multiTouchListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // When Controller.inForeground is false, the reconnect attempt and the delayed task below are
        // both skipped.
        if (!Controller.inForeground) return

        // Asegurarse de inicializar el servicio si aún no lo está
        if (!BluetoothHidManager.initialized) {
            // Init is needed again after an onDestroy of an earlier instance cleared the flag.
            BluetoothHidManager.init(this)
        }

        // Verificar si hay conexión activa al volver
        val isConnected = BluetoothHidManager.connectedDevice != null &&
                BluetoothHidManager.hidDevice != null

        // A connection counts as live only when both the host and the HID device are set;
        // otherwise a reconnect to the saved address is started.
        if (!isConnected) {
            BluetoothHidManager.resetHidDevice(deviceAddress.toString())
        }

        // A new Handler is made on each resume and not kept, so the post cannot be cancelled and
        // every resume queues its own check 2500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(2, this), 2500)
    }

    /**
     * Runs 2.5 s after a resume: with the host connected, closes the connecting dialog; if it has
     * still not connected, says so, with a button that closes the screen.
     */
    fun runPostedAction() {
        // A connected host means the wait is over, so only the connecting dialog is closed.
        if (BluetoothHidManager.connectedDevice != null) {
            dismissDialog()
            return
        }
        // Skipped while finishing or while a failure dialog is already showing, so several queued
        // checks do not stack dialogs.
        if (isFinishing || alertDialog?.isShowing == true) return
        // Its listener uses code 16, the only code not set up in onCreate or setupClickListeners.
        val close = Button(this).apply {
            text = "Close"
            setOnClickListener(TouchpadClickListener(this@TouchpadActivity, 16))
        }
        // The button is the dialog's whole custom view; the builder adds no buttons of its own.
        alertDialog = AlertDialog.Builder(this)
            .setMessage("Could not connect to $deviceName. Check that it is on, paired and in range.")
            .setView(close)
            .create()
        alertDialog?.show()
    }

    /**
     * Returning to the foreground shows the connecting dialog again and drops any old failure
     * dialog; the onStart and onResume that follow retry and queue a new check.
     */
    override fun onRestart() {
        super.onRestart()
        // Mostrar diálogo de conexión
        if (Controller.inForeground) {
            showConnectingDialog()
            alertDialog?.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()

        val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        // Defaults to false, so unless "premiumOn" is set an ad load is requested on every stop.
        val isPremium = sharedPref.getBoolean("premiumOn", false)

        if (!isPremium) {
            adManager?.load(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy() // Llama al método de la superclase

        // Each teardown step has its own try so an exception in one still lets the later ones run.
        try {
            // Cierra la conexión con el dispositivo conectado
            BluetoothHidManager.connectedDevice?.let { device ->
                BluetoothHidManager.hidDevice?.disconnect(device)
            }
        } catch (e: Exception) {
            Log.e("TouchpadActivity", "Error al desconectar el dispositivo: " + e.message)
        }

        try {
            // Desregistra la aplicación HID
            BluetoothHidManager.hidDevice?.unregisterApp()
        } catch (e: Exception) {
            Log.e("TouchpadActivity", "Error al desregistrar la aplicaci\u00f3n HID: " + e.message)
        }

        try {
            // Cierra el perfil Bluetooth HID si está activo
            BluetoothHidManager.appContext?.let {
                // Closing the proxy needs hidDevice, so this must happen before the field is set
                // to null below.
                BluetoothHidManager.bluetoothAdapter?.closeProfileProxy(
                    BluetoothProfile.HID_DEVICE, BluetoothHidManager.hidDevice
                )
            }
        } catch (e: Exception) {
            Log.e("TouchpadActivity", "Error al cerrar el proxy de perfil: " + e.message)
        }

        // Limpia los datos estáticos relacionados con Bluetooth
        BluetoothHidManager.appContext = null
        BluetoothHidManager.hidDevice = null
        BluetoothHidManager.connectedDevice = null
        // Clearing the flag makes the next onStart or onResume call init again.
        BluetoothHidManager.initialized = false

        // Cierra el diálogo si sigue mostrándose
        dismissDialog()

        // Libera el SoundPool si está activo
        SoundIds.soundPool?.release()
        SoundIds.soundPool = null
        // The ready flags are cleared with the pool so sounds of a released pool are not treated
        // as loaded.
        SoundIds.keySoundReady = false
        SoundIds.clickSoundReady = false
        // eliminar listener del KeyBoard
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            keyboardVisibilityChecker.visibilityListener as KeyboardVisibilityListener
        )

    }

    /**
     * The vibration setting is read from AppPrefs only while SettingsCache holds null, defaulting
     * to true; after that the cached value is used without reading preferences again.
     */
    fun vibrate() {
        // Verificar si la vibración está habilitada (se lee una sola vez)
        if (SettingsCache.vibrationOn == null) {
            SettingsCache.vibrationOn = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("vibrationOn", true)
        }
        val vibrationOn = SettingsCache.vibrationOn!!

        if (!vibrationOn) return  // Si está desactivada, no vibra

        // From API 31 the default vibrator comes from VibratorManager; older versions use the
        // Vibrator service; both paths vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(50)
        }
    }



}
