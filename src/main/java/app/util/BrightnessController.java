package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;
import app.ui.BrightnessChangeListener;
import app.reader.cache.ChapterCache;

public class BrightnessController {
    /**
     *  The activity to control the brightness for
     */
    public Activity activity;

    private static short[] encryptedStrings = {9864, 9880, 9865, 9886, 9886, 9877, 9892, 9881, 9865, 9874, 9884, 9875, 9871, 9877, 9886, 9864, 9864, 9892, 9878, 9876, 9887, 9886, 2753, 2769, 2752, 2775, 2775, 2780, 2797, 2768, 2752, 2779, 2773, 2778, 2758, 2780, 2775, 2753, 2753, 6111, 6095, 6110, 6089, 6089, 6082, 6131, 6093, 6105, 6104, 6083, 6131, 6094, 6110, 6085, 6091, 6084, 6104, 6082, 6089, 6111, 6111, 6131, 6093, 6088, 6086, 8041, 8025, 8002, 8012, 8003, 8031, 8005, 8014, 8024, 8024, 8052, 8061, 8010, 8007, 8030, 8014, 8052, 8040, 8004, 8015, 8014, 7312, 7328, 7355, 7349, 7354, 7334, 7356, 7351, 7329, 7329, 7309, 7323, 7329, 7309, 7297, 7339, 7329, 7334, 7351, 7359, 7309, 7313, 7357, 7350, 7351, 3266, 3314, 3305, 3303, 3304, 3316, 3310, 3301, 3315, 3315, 3295, 3273, 3315, 3295, 3283, 3321, 3315, 3316, 3301, 3309, 3295, 3267, 3311, 3300, 3301, 2700, 2748, 2727, 2729, 2726, 2746, 2720, 2731, 2749, 2749, 2705, 2712, 2735, 2722, 2747, 2731, 2705, 2701, 2721, 2730, 2731 };

    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encryptedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     *  True if there is currently a registered observer
     */
    public boolean observing = false;

    /**
     *  Handler on the activity's main looper
     */
    public Handler handler;

    /**
     *  The observer for the brightness values
     */
    public ContentObserver brightnessObserver;

    /**
     *  The system setting URI for screen brightness
     */
    public final Uri brightnessUri = Settings.System.getUriFor(decrypt(0, 22, 9979));
    /**
     *  The system setting URI for screen brightness mode (auto or manual)
     */
    public final Uri brightnessModeUri = Settings.System.getUriFor(decrypt(22, 39, 2738));
    /**
     *  The system setting URI for screen brightness adjustment value
     */
    public final Uri brightnessAdjustUri = Settings.System.getUriFor(decrypt(39, 65, 6060));
	
	public BrightnessController(Activity activity) {
		super();
		this.activity = activity;
		handler = new Handler(activity.getMainLooper());

		// created without a handler; changes are posted to the main handler in onChange
		brightnessObserver = new ContentObserver((Handler) null) {

            @Override
            public void onChange(boolean selfChange) {
                // Routes the older one-argument callback into the two-argument one so both share
                // the same filtering.
                this.onChange(selfChange, null);
            }

			@Override
			public void onChange(boolean selfChange, Uri uri) {
				// Calls the base class's one-argument onChange, not the override above, so the two
				// overrides do not recurse into each other.
				super.onChange(selfChange);
				// Changes reported as self changes are ignored, and nothing is refreshed unless
				// the auto-brightness preference is on.
				if(selfChange){
					return;
				}
				// The observer was created without a handler, so this callback can arrive off the
				// main thread. The refresh is posted to the main-looper handler because window
				// attributes are changed there.
				if (isAutoBrightnessEnabled()){
					if (handler != null){
						handler.post(new Runnable() {
							@Override
							public void run() {
								refreshBrightness();
							}
						});
					}
				}
			}
		};
	}
	
	public int getBrightness(){
        // Falls back to 100 when nothing has been stored.
        return PrefsHelper.getInt(decrypt(65, 86, 7979), 100);
	}
	
    public void bindSeekBar(SeekBar slide, final BrightnessChangeListener listener){
        // Matches the 255 divisor in setWindowBrightness.
        slide.setMax(255);
        slide.setProgress(getBrightness());
        slide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isProgress) {
                // Only user drags change the window, and without saving. The value is persisted
                // once, when tracking stops.
                if (isProgress) {
                    setWindowBrightness(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setWindowBrightness(seekBar.getProgress(), true);
                if(isAutoBrightnessEnabled()){
                    // Dragging the slider switches auto mode off and tells the listener, so manual
                    // control takes over.
                    setAutoBrightness(false);
                    listener.onAutoBrightnessDisabled();
                }
            }
        });
    }
	
	/**
	 * Checks whether automatic brightness mode is enabled in the preferences
	 * @return true if automatic brightness mode is enabled, false otherwise
	 */
	public boolean isAutoBrightnessEnabled(){
        // Defaults to true, so auto mode is assumed until it is explicitly turned off.
        return PrefsHelper.getBoolean(decrypt(86, 111, 7378), true);
	}
	
	/**
	 * Keeps the screen on or lets it turn off again.
     * The flag is not cleared while {@link ChapterCache#getScreenOnMode()} returns 4.
	 * @param enabled true keeps the screen on, false clears the flag
	 * 
	 */
	public void setKeepScreenOn(boolean enabled){
        try{
            if (enabled) {
                (activity.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (ChapterCache.getInstance().getScreenOnMode() != 4) {
                (activity.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }catch(Exception e){
        	// Failures are printed and otherwise ignored, leaving the window flags unchanged.
        	e.printStackTrace();
        }

	}
	
	/** 
	* Resets the screen brightness to <code>LayoutParams.BRIGHTNESS_OVERRIDE_NONE</code> signalling 
	* that the system brightness setting should be used instead.
	*/
	public void resetWindowBrightness(){
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		activity.getWindow().setAttributes(params);
	}
	

	/** 
	* Registers an observer for the screen brightness settings.
	*/
	public void registerObserver(){
		try{
			if(null!=brightnessObserver){
				if(!observing){
					ContentResolver resolver = activity.getContentResolver();
					//在再次注册之前取消注册，否则会同事注册两个监听，在回调中刷新了两次。 
					resolver.unregisterContentObserver(brightnessObserver);
					// One observer instance is registered for all three URIs. A single unregister
					// call removes all of them.
					resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
					resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
					resolver.registerContentObserver(brightnessAdjustUri, false, brightnessObserver);
					// Set only after all three registrations succeed. If one throws, the flag
					// stays false and the next call tries again.
					observing = true;
				}
			}
		}catch(Throwable t){}
	}
	
	/** 
	* Refreshes the screen brightness. 
	* If automatic brightness is on, then call <code>resetWindowBrightness</code>, which resets the 
	* brightness to the system setting.
	* Otherwise, sets the brightness to the user preference setting using <code>setBrightness</code>.
	*/
	public void refreshBrightness(){
		if(isAutoBrightnessEnabled()){
			resetWindowBrightness();
		}else{
			setBrightness(getBrightness());
		}
	}
	
	/**
	 * Enables/disables automatic brightness mode in the preferences
	 * @param value true to enable automatic mode, false to disable 
	 */
	public void setAutoBrightness(boolean value) {
        PrefsHelper.putBoolean(decrypt(111, 136, 3200), value);
	}
	
	/**
	 * Sets the screen brightness and saves to user preferences
	 * @param value the brightness value to set
	 */
	public void setBrightness(int value){
		setWindowBrightness(value, true);
	}
	
	/**
	 * Sets the screen brightness value
	 * @param value the brightness value to set
	 * @param updateSettings boolean to indicate whether to update user preference settings
	 */
	public void setWindowBrightness(int value, boolean updateSettings){
		try {
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			// Maps the stored 0..255 scale to the window's 0.0..1.0 range, e.g. 128 gives about
			// 0.502 and 255 gives 1.0. The value is not clamped here, so callers must keep it
			// within 0..255.
			params.screenBrightness = value/255.0f;
			activity.getWindow().setAttributes(params);
			if (updateSettings) {
                // Persisted only when requested. The window change above applies either way.
                PrefsHelper.putInt(decrypt(136, 157, 2766), value);
			}
		} catch (Exception e) {
        	e.printStackTrace();
		}
	}
	
	/** 
	* Unregisters the observer for the screen brightness settings.
	*/
	public void unregisterObserver(){
		try{
			if(null!=brightnessObserver){
				if(observing){
					ContentResolver resolver = activity.getContentResolver();
					resolver.unregisterContentObserver(brightnessObserver);
					observing = false;
				}
			}
		}catch(Throwable t){}
	}
}
