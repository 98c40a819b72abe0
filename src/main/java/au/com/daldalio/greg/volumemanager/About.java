package au.com.daldalio.greg.volumemanager;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class About extends Activity {


	public AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.about);
	        
	        this.adView = this.findViewById(R.id.ad);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

	        TextView tvDisplayLink  =  findViewById(R.id.webLink1);
            tvDisplayLink.setText("https://play.google.com/store/apps/developer?id=Sample+Studio");
            Linkify.addLinks(tvDisplayLink, Linkify.WEB_URLS);
            
            TextView tvDisplayCopyright = findViewById(R.id.textView2);
        	// The year comes from the device's calendar each time the screen is created, so the
        	// range ends at whatever year the device clock reports.
        	Calendar c = Calendar.getInstance(); 
        	int year = c.get(Calendar.YEAR);
        	String currentYear = Integer.toString(year);
        	tvDisplayCopyright.setText("\u00a9 Jane Doe 2012-" + currentYear);
	        
	        
	}


	 public void btnReturnClick(View view) {
		  finish();
	  }
}
