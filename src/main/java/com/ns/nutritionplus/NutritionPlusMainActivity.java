package com.ns.nutritionplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Splash screen that leaves itself and opens the main screen after about ten seconds.
 */
public class NutritionPlusMainActivity extends Activity {
	
	protected boolean _active = true;
	 protected int _splashTime = 10000; // time to display the splash screen in ms
  
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.main);
		  // thread for displaying the SplashScreen
		  Thread splashTread = new Thread() {
	            @Override
	            public void run() {
	                try {
	                    int waited = 0;
	                    // Polls every 100 ms instead of one long sleep, so clearing _active ends
	                    // the wait within one tick.
	                    while(_active && (waited < _splashTime)) {
	                        sleep(100);
	                        if(_active) {
	                            waited += 100;
	                        }
	                    }
	                } catch(InterruptedException e) {
	                    // do nothing
	                } finally {
	                    // Runs in finally, so an interrupt still moves on to the main screen,
	                    // unless this screen was left or rotated away (destroyed) meanwhile.
	                    if(!isDestroyed()) {
	                        finish();
	                        launchMainApp();
	                    }
	                }
	            }
	        };
		  
		  splashTread.start();
  }
  
  private void launchMainApp() {
	  Intent intent = new Intent(NutritionPlusMainActivity.this,
              NutritionPlusActivity.class);
	  startActivity(intent);
  }
}
