/*
 * Shows the hidden images full screen in a ViewPager starting at the position passed in the
 * intent, and reads total RAM from /proc/meminfo into ramSize for other classes. It closes itself
 * on pause or restart, which also closes the folder view on restart, and the face-down lock
 * listens only between resume and pause.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sm.hiddenmedia.HiddenFileLister;
import com.sm.hidden.webbrowser.android.R;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FullScreenViewActivity extends Activity{

	public static String albumName=null;
	public static int ramSize=0;
	private static String memorySizeText="";
	private ViewPager viewPager = null;

	private FullScreenPagerAdapter pagerAdapter;

	private HiddenFileLister fileLister;
	/**
	 * Takes the last digit group of the first line of /proc/meminfo and divides it by 1024. For
	 * "MemTotal: 3000000 kB" that gives 2929.6875, formatted as "2929.69"; values of 1 or less
	 * fall back to the raw number plus "KB". An IOException returns the empty string.
	 */
	private static String readTotalMemory(){
		DecimalFormat df = new DecimalFormat("#.##");
		String memory="";
		RandomAccessFile reader = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			String load = reader.readLine();
			Pattern p = Pattern.compile("(\\d+)");
			Matcher m = p.matcher(load);
			String value="";
			while (m.find()) {

				value = m.group(1);

			}
			reader.close();
			double totalMem=Double.parseDouble(value);
			totalMem=totalMem/1024;
			if(totalMem>1){
				memory= df.format(totalMem);
			}else{
				memory= df.format(Double.parseDouble(value))+"KB";
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return memory; 
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the folder view is started again explicitly.
		Intent i=new Intent(this,DownloadFolderView.class);
		this.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);

		viewPager = (ViewPager) findViewById(R.id.pager);

		fileLister=new HiddenFileLister(getApplicationContext());

		Intent i = getIntent();
		int position = i.getIntExtra("position", 0);
		albumName = i.getStringExtra("Album");
		memorySizeText=readTotalMemory();
		NumberFormat format;
		try {
			format = NumberFormat.getInstance();

			// Parsing stops at the first non-number character, so "2929.69" yields 2929 and a "KB"
			// suffix is ignored; a parse failure leaves ramSize at its previous value.
			Number n = format.parse(memorySizeText);

			ramSize = n.intValue();

		} catch (ParseException e) {

			e.printStackTrace();

		}
		System.out.println("RAM_SIZE"+ramSize);
		// The adapter gets DownloadFolderView.instance, so that view must have been created before
		// this screen opens.
		pagerAdapter = new FullScreenPagerAdapter(DownloadFolderView.instance,fileLister.listImages());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
		FaceDownLockController.getInstance(this,this);


	}

	@Override
	protected void onPause() {
		
		FaceDownLockController.stopListening();
		// Finishing on every pause means the viewer never stays in the back stack.
		this.finish();	
		super.onPause();
	}
	@Override
	protected void onRestart() {
		this.finish();	
		// On restart the folder view is closed as well as this screen.
		if(this.isFinishing()){
			DownloadFolderView.instance.finish();
		}
		super.onRestart();
	}
	@Override
	protected void onResume() {
		FaceDownLockController.startListening();
		super.onResume();
	}

}
