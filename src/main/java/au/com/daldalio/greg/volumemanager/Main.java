/*
 * Lets the user set six Android audio streams (alarm, media, notifications, ringer, system, voice
 * call) with six sliders, plus Silent and Max shortcuts that can be undone. onCreate sizes each
 * slider to its stream's maximum and places it at the current level. After that, every slider
 * change goes through onProgressChanged, which writes the level to the stream and resets both
 * button labels. The Silent and Max handlers never set volumes themselves; they move the sliders
 * and let the listener do it. The button labels double as state and are stored with the
 * pre-shortcut levels in one preferences file, so a pending Restore survives a restart.
 */
package au.com.daldalio.greg.volumemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class Main extends Activity implements SeekBar.OnSeekBarChangeListener {
	
    public SharedPreferences VolumeSettings;
	private static final String VOLUME_SETTINGS = null;

    /**
     * Each of the six blocks repeats the same steps for one stream; only the stream constant and
     * the views differ.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
      //Alarm
        sbAV = findViewById(R.id.sbAlarm);
      	amAV = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      	// Maximum indices differ by device and stream, so each stream's range is read rather than
      	// assumed.
      	maxAV = amAV.getStreamMaxVolume(AudioManager.STREAM_ALARM);
      	curAV = amAV.getStreamVolume(AudioManager.STREAM_ALARM);
      	// The slider range equals the stream's own range, so slider position is the stream index
      	// with no scaling; for example, a maximum of 7 gives positions 0 through 7.
      	sbAV.setMax(maxAV);
      	sbAV.setProgress(curAV);
      	tvAV = findViewById(R.id.tvAlarm);
      	tvAV.setText("Alarm Volume (" + curAV + " of " + maxAV + ")");
      	// The listener is attached only after setProgress, so the initial sync neither writes the
      	// level back nor reaches onProgressChanged, whose preference edit would fail while
      	// VolumeSettings is still unassigned.
      	sbAV.setOnSeekBarChangeListener(this);
      	
      	//Media
        sbMV = findViewById(R.id.sbMedia);
      	amMV = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      	maxMV = amMV.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      	curMV = amMV.getStreamVolume(AudioManager.STREAM_MUSIC);
      	sbMV.setMax(maxMV);
      	sbMV.setProgress(curMV);
      	tvMV = findViewById(R.id.tvMedia);
      	tvMV.setText("Media Volume (" + curMV + " of " + maxMV + ")");
      	sbMV.setOnSeekBarChangeListener(this);
      	  
      	//Notifications
        sbNV = findViewById(R.id.sbNotifications);
      	amNV = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      	maxNV = amNV.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
      	curNV = amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
      	sbNV.setMax(maxNV);
      	sbNV.setProgress(curNV);
      	tvNV = findViewById(R.id.tvNotifications);
      	tvNV.setText("Notifications Volume (" + curNV + " of " + maxNV + ")");
      	sbNV.setOnSeekBarChangeListener(this);	  
      	
      	//Ringer
        sbRV = findViewById(R.id.sbRinger);
      	amRV = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      	maxRV = amRV.getStreamMaxVolume(AudioManager.STREAM_RING);
      	curRV = amRV.getStreamVolume(AudioManager.STREAM_RING);
      	sbRV.setMax(maxRV);
      	sbRV.setProgress(curRV);
      	tvRV = findViewById(R.id.tvRinger);
      	tvRV.setText("Ringer Volume (" + curRV + " of " + maxRV + ")");
      	sbRV.setOnSeekBarChangeListener(this);	  
      	
      	//System
        sbSV = findViewById(R.id.sbSystem);
      	amSV = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      	maxSV = amSV.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
      	curSV = amSV.getStreamVolume(AudioManager.STREAM_SYSTEM);
      	sbSV.setMax(maxSV);
      	sbSV.setProgress(curSV);
      	tvSV = findViewById(R.id.tvSystem);
      	tvSV.setText("System Volume (" + curSV + " of " + maxSV + ")");
      	sbSV.setOnSeekBarChangeListener(this);
      	
      	//voice
        sbVV = findViewById(R.id.sbVoice);
      	amVV = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      	maxVV = amVV.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
      	curVV = amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
      	sbVV.setMax(maxVV);
      	sbVV.setProgress(curVV);
      	tvVV = findViewById(R.id.tvVoice);
      	tvVV.setText("Voice Volume (" + curVV + " of " + maxVV + ")");
      	sbVV.setOnSeekBarChangeListener(this);	  
      	
      	// This one private file holds both button labels and the saved per-stream
      	// levels used by Restore.
      	VolumeSettings  = getSharedPreferences("VOLUME_SETTINGS", MODE_PRIVATE);
      	btnSilent = findViewById(R.id.btnSilent);
      	// The saved label restores the shortcut state: a stored "Restore" brings the button back
      	// in that mode after a restart, and the padded default is used when nothing was saved. The
      	// handlers test labels with contains, so the padding does not matter.
      	btnSilent.setText(VolumeSettings.getString("Silent", "  Silent  "));
      	
      	btnMax = findViewById(R.id.btnMax);
      	btnMax.setText(VolumeSettings.getString("Max", "   Max   "));
      	
    }
          
    /**
     * Touch start and end are ignored; each change is applied as it happens in onProgressChanged.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {  }
    public void onStopTrackingTouch(SeekBar seekBar) {  }

      /**
       * fromUser is not checked, so this also runs for every setProgress made by the Silent and
       * Max handlers; that is how those handlers actually change the streams.
       */
      public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
          // Each case sets the stream matching the slider's id; an id outside the six cases skips
          // straight to the label reset below.
          switch (sb.getId()) {
              case R.id.sbMedia:
                  // Flag 0 applies the level without showing the system volume panel or playing a
                  // sound.
                  amMV.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                  // The stream is read back rather than trusting progress, so the stored level is
                  // what the system accepted.
                  curMV = amMV.getStreamVolume(AudioManager.STREAM_MUSIC);
              	  // The label shows the requested progress, for example "Media Volume (4 of 15)"
              	  // when the slider reaches 4 on a stream whose maximum is 15.
              	  tvMV.setText("Media Volume (" + progress + " of " + maxMV + ")");
                  break;
              case R.id.sbAlarm:
                  amAV.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
                  curAV = amAV.getStreamVolume(AudioManager.STREAM_ALARM);
              	  tvAV.setText("Alarm Volume ("  + progress + " of " + maxAV + ")");
                  break;
              case R.id.sbVoice:
                  amVV.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
                  curVV = amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
              	  tvVV.setText("Voice Volume ("  + progress + " of " + maxVV + ")");
                  break;
              case R.id.sbRinger:
            	  iRV = progress;
            	  amRV.setStreamVolume(AudioManager.STREAM_RING, iRV, 0);
                  curRV = amRV.getStreamVolume(AudioManager.STREAM_RING);
              	  tvRV.setText("Ringer Volume ("  + progress + " of " + maxRV + ")");
                  break;
              case R.id.sbNotifications:
            	  iNV = progress;
            	  amNV.setStreamVolume(AudioManager.STREAM_NOTIFICATION, iNV, 0);
                  curNV = amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
              	  tvNV.setText("Notifications Volume ("  + progress + " of " + maxNV + ")");

                  break;
              case R.id.sbSystem:
            	  iSV = progress;
            	  amSV.setStreamVolume(AudioManager.STREAM_SYSTEM, iSV, 0);
                  curSV = amSV.getStreamVolume(AudioManager.STREAM_SYSTEM);
              	  tvSV.setText("System Volume ("  + progress + " of " + maxSV + ")");
                    break;
          }
              	  
          // Any slider change, whether by hand or from a shortcut, puts both buttons back to their
          // default labels and saves them. A manual change therefore cancels a pending Restore,
          // and the next Silent or Max press saves fresh levels.
          btnSilent = findViewById(R.id.btnSilent);
          btnSilent.setText("  Silent  ");
          btnMax = findViewById(R.id.btnMax);
          btnMax.setText("   Max   ");
                
          // apply writes the preferences in the background, so this per-change save does not block
          // slider dragging.
          SharedPreferences.Editor editor = VolumeSettings.edit();  
          editor.putString("Silent", "  Silent  ");  
          editor.putString("Max", "   Max   ");
          editor.apply();
      }
      
      //Audio managers
      AudioManager amAV;
      AudioManager amMV;
      AudioManager amSV;
      AudioManager amVV;
      AudioManager amNV;
      AudioManager amRV;
      AudioManager amSilentMode;
   
     //Buttons
     Button btnSilent;
     Button btnMax;
       
       //Seekbars
       SeekBar sbAV;
       SeekBar sbMV;
       SeekBar sbSV;
       SeekBar sbVV;
       SeekBar sbNV;
       SeekBar sbRV;
       
       //Textviews
       TextView tvAV;
       TextView tvMV;
       TextView tvSV;
       TextView tvVV;
       TextView tvNV;
       TextView tvRV;
       
       //Current
       int curMV;       
       int curAV;
       int curVV;
       int curSV;
       int curNV;
       int curRV;
       
       //Maxes
       int maxMV;
       int maxAV;
       int maxVV;
       int maxSV;
       int maxNV;
       int maxRV;
       //Set to
       int iNV;
       int iRV;
       int iSV;
    //Store to
       int storeNV;
       int storeRV;
       int storeSV;
 
       /**
        * The label decides the action: one containing "Silent" mutes every stream, and anything
        * else is taken as "Restore" and puts the saved levels back.
        */
       public void btnSilentClick(View view) {
    	    btnSilent = findViewById(R.id.btnSilent);
    	    btnMax = findViewById(R.id.btnMax);
    	  if (btnSilent.getText().toString().contains("Silent")) {
    	    	
    		 // Levels are saved only when Max is not pending Restore. For example, with media at
    		 // 5, Max saves 5 and raises media to the maximum. Silent then skips the save, so the
    		 // file keeps 5 and Restore returns media to 5 instead of the maximum.
    		 if (btnMax.getText().toString().contains("Max")) {
    		      SharedPreferences.Editor editor = VolumeSettings.edit();  
    		      editor.putInt("Media", amMV.getStreamVolume(AudioManager.STREAM_MUSIC));  
    		      editor.putInt("Alarm", amAV.getStreamVolume(AudioManager.STREAM_ALARM));
    		      editor.putInt("Voice", amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    		      editor.putInt("Ringer", amRV.getStreamVolume(AudioManager.STREAM_RING));
    		      editor.putInt("Notifications", amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    		      editor.putInt("System", amSV.getStreamVolume(AudioManager.STREAM_SYSTEM));
    		      editor.apply();
    		 }
    		 
            // Each slider is first moved to its stream's level, which the volume keys may have
            // changed, so setting progress to 0 runs onProgressChanged, which sets the stream to 0.
            // No other line here touches the stream.
            sbMV.setProgress(amMV.getStreamVolume(AudioManager.STREAM_MUSIC));
            // curMV is zeroed directly because the label text below is built from it.
            curMV = 0;
            sbMV.setProgress(curMV);
            tvMV.setText("Media Volume (" + curMV + " of " + maxMV + ")");
            
            sbAV.setProgress(amAV.getStreamVolume(AudioManager.STREAM_ALARM));
            curAV = 0;
            sbAV.setProgress(curAV);
            tvAV.setText("Alarm Volume (" + curAV + " of " + maxAV + ")");
            
            sbVV.setProgress(amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            curVV = 0;
            sbVV.setProgress(curVV);
            tvVV.setText("Voice Volume (" + curVV + " of " + maxVV + ")");
            
            sbRV.setProgress(amRV.getStreamVolume(AudioManager.STREAM_RING));
            curRV = 0;
            sbRV.setProgress(curRV);
            tvRV.setText("Ringer Volume (" + curRV + " of " + maxRV + ")");
            
            sbNV.setProgress(amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
            curNV = 0;
            sbNV.setProgress(curNV);
            tvNV.setText("Notifications Volume (" + curNV + " of " + maxNV + ")");
            
            sbSV.setProgress(amSV.getStreamVolume(AudioManager.STREAM_SYSTEM));
            curSV = 0;
            sbSV.setProgress(curSV);
            tvSV.setText("System Volume (" + curSV + " of " + maxSV + ")");
    	    	
            // Labels are set only after all six sliders have moved, since each move ran
            // onProgressChanged and reset them to defaults; set earlier, "Restore" would be
            // overwritten.
            btnSilent = findViewById(R.id.btnSilent);
            btnSilent.setText("Restore");
            
            btnMax = findViewById(R.id.btnMax);
            btnMax.setText("   Max   ");
            
            SharedPreferences.Editor editor = VolumeSettings.edit();  
            editor.putString("Silent", "Restore");  
            editor.putString("Max", "   Max   ");
            editor.apply();
              
    	    } else {
    	    	
    	    
    	    	// On the Restore path, the slider is first put at the stream's current level so
    	    	// that moving it to the saved one is a real change that fires onProgressChanged.
    	    	// If no level was ever saved, the stream's maximum is used.
    	    	curMV = amMV.getStreamVolume(AudioManager.STREAM_MUSIC);
    	    	sbMV.setProgress(curMV);
    	        sbMV.setProgress(VolumeSettings.getInt("Media", maxMV));
              	tvMV.setText("Media Volume (" + curMV + " of " + maxMV + ")");
              	
              	curAV = amAV.getStreamVolume(AudioManager.STREAM_ALARM);
              	sbAV.setProgress(curAV);
    	        sbAV.setProgress(VolumeSettings.getInt("Alarm", maxAV));
              	tvAV.setText("Alarm Volume ("  + curAV + " of " + maxAV + ")");
              	
              	curVV = amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
              	sbVV.setProgress(curVV);
    	        sbVV.setProgress(VolumeSettings.getInt("Voice", maxVV));
                tvVV.setText("Voice Volume ("  + curVV + " of " + maxVV + ")");
                
                curRV = amRV.getStreamVolume(AudioManager.STREAM_RING);
                sbRV.setProgress(curRV);
    	        sbRV.setProgress(VolumeSettings.getInt("Ringer", maxRV));
              	tvRV.setText("Ringer Volume ("  + curRV + " of " + maxRV + ")");
              	
              	curNV = amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
              	sbNV.setProgress(curNV);
    	        sbNV.setProgress(VolumeSettings.getInt("Notifications", maxNV));
              	tvNV.setText("Notifications Volume ("  + curNV + " of " + maxNV + ")");
              	
              	curSV = amSV.getStreamVolume(AudioManager.STREAM_SYSTEM);
              	sbSV.setProgress(curSV);
    	        sbSV.setProgress(VolumeSettings.getInt("System", maxSV));
              	tvSV.setText("System Volume ("  + curSV + " of " + maxSV + ")");
              	
              	btnSilent = findViewById(R.id.btnSilent);
                btnSilent.setText("  Silent  ");
                
                btnMax = findViewById(R.id.btnMax);
                btnMax.setText("   Max   ");
                
                // onProgressChanged has usually stored these defaults already; saving again covers
                // the case where no slider moved because every level already matched its saved
                // value.
                SharedPreferences.Editor editor = VolumeSettings.edit();  
                editor.putString("Silent", "  Silent  ");  
                editor.putString("Max", "   Max   ");
                editor.apply();
    	    }
      
          } 
       
       /**
        * Mirrors btnSilentClick: a label containing "Max" raises every stream to its maximum;
        * otherwise the saved levels are restored and both labels return to their defaults.
        */
       public void btnMaxClick(View view) {
   	    btnSilent = findViewById(R.id.btnSilent);
   	    btnMax = findViewById(R.id.btnMax);
   	  if (btnMax.getText().toString().contains("Max")) {
   	    	
    		 // Saving is skipped while Silent is pending Restore, so muting and then maxing keeps
    		 // the levels from before muting, and Restore returns there rather than to zero.
    		 if (btnSilent.getText().toString().contains("Silent")) {
    	 	      SharedPreferences.Editor editor = VolumeSettings.edit();  
    	 	      editor.putInt("Media", amMV.getStreamVolume(AudioManager.STREAM_MUSIC));  
    	 	      editor.putInt("Alarm", amAV.getStreamVolume(AudioManager.STREAM_ALARM));
    	 	      editor.putInt("Voice", amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    	 	      editor.putInt("Ringer", amRV.getStreamVolume(AudioManager.STREAM_RING));
    	 	      editor.putInt("Notifications", amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    	 	      editor.putInt("System", amSV.getStreamVolume(AudioManager.STREAM_SYSTEM));
    	 	      editor.apply();
    		 }
    		 
    		 // As in the Silent path, the sync step comes first so that the move to maxMV is seen
    		 // as a change and reaches the stream through the listener.
    		 curMV = amMV.getStreamVolume(AudioManager.STREAM_MUSIC);
    		 sbMV.setProgress(curMV);
           sbMV.setProgress(maxMV);
           tvMV.setText("Media Volume (" + curMV + " of " + maxMV + ")");
           
           curAV = amAV.getStreamVolume(AudioManager.STREAM_ALARM);
           sbAV.setProgress(curAV);
           sbAV.setProgress(maxAV);
           tvAV.setText("Alarm Volume (" + curAV + " of " + maxAV + ")");
           
           curVV = amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
           sbVV.setProgress(curVV);
           sbVV.setProgress(maxVV);
           tvVV.setText("Voice Volume (" + curVV + " of " + maxVV + ")");
           
           curRV = amRV.getStreamVolume(AudioManager.STREAM_RING);
           sbRV.setProgress(curRV);
           sbRV.setProgress(maxRV);
           tvRV.setText("Ringer Volume (" + curRV + " of " + maxRV + ")");
           
           curNV = amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
           sbNV.setProgress(curNV);
           sbNV.setProgress(maxNV);
           tvNV.setText("Notifications Volume (" + curNV + " of " + maxNV + ")");
           
           curSV = amSV.getStreamVolume(AudioManager.STREAM_SYSTEM);
           sbSV.setProgress(curSV);
           sbSV.setProgress(maxSV);
           tvSV.setText("System Volume (" + curSV + " of " + maxSV + ")");
   	    	
           btnSilent = findViewById(R.id.btnSilent);
           btnSilent.setText("  Silent  ");
           
           btnMax = findViewById(R.id.btnMax);
           // Set after the slider moves for the same reason as in the Silent path; the stored copy
           // lets the pending Restore survive a restart.
           btnMax.setText("Restore");
           
           SharedPreferences.Editor editor = VolumeSettings.edit();  
           editor.putString("Silent", "  Silent  ");  
           editor.putString("Max", "Restore");
           editor.apply();
             
   	    } else {
   	    	
   	      
   	    	// Same restore steps as the Silent handler's Restore path, falling back to each
   	    	// stream's maximum when nothing was saved.
   	    	curMV = amMV.getStreamVolume(AudioManager.STREAM_MUSIC);
   	    	sbMV.setProgress(curMV);
   	        sbMV.setProgress(VolumeSettings.getInt("Media", maxMV));
             	tvMV.setText("Media Volume (" + curMV + " of " + maxMV + ")");
             	
             	curAV = amAV.getStreamVolume(AudioManager.STREAM_ALARM);
             	sbAV.setProgress(curAV);
   	        sbAV.setProgress(VolumeSettings.getInt("Alarm", maxAV));
             	tvAV.setText("Alarm Volume ("  + curAV + " of " + maxAV + ")");
             	
             	curVV = amVV.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
             	sbVV.setProgress(curVV);
   	        sbVV.setProgress(VolumeSettings.getInt("Voice", maxVV));
               tvVV.setText("Voice Volume ("  + curVV + " of " + maxVV + ")");
               
               curRV = amRV.getStreamVolume(AudioManager.STREAM_RING);
               sbRV.setProgress(curRV);
   	        sbRV.setProgress(VolumeSettings.getInt("Ringer", maxRV));
             	tvRV.setText("Ringer Volume ("  + curRV + " of " + maxRV + ")");
             	
             	curNV = amNV.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
             	sbNV.setProgress(curNV);
   	        sbNV.setProgress(VolumeSettings.getInt("Notifications", maxNV));
             	tvNV.setText("Notifications Volume ("  + curNV + " of " + maxNV + ")");
             	
             	curSV = amSV.getStreamVolume(AudioManager.STREAM_SYSTEM);
             	sbSV.setProgress(curSV);
   	        sbSV.setProgress(VolumeSettings.getInt("System", maxSV));
             	tvSV.setText("System Volume ("  + curSV + " of " + maxSV + ")");
             	
             	btnSilent = findViewById(R.id.btnSilent);
               btnSilent.setText("  Silent  ");
               
               btnMax = findViewById(R.id.btnMax);
               btnMax.setText("   Max   ");
               
               SharedPreferences.Editor editor = VolumeSettings.edit();  
               editor.putString("Silent", "  Silent  ");  
               editor.putString("Max", "   Max   ");
               editor.apply();
   	    }
     
         }     
      
      /**
       * About is started on top of this activity, which stays in the back stack and is shown again
       * when About finishes.
       */
      public void btnAboutClick(View view) {
    	  startActivity(new Intent(this, About.class));}
      
      /**
       * Closing only ends the activity; the levels were written to the system audio streams and
       * stay in effect.
       */
      public void btnExitClick(View view) {
    	   finish(); }
}
