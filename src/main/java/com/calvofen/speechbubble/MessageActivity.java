/*
 * Shows one of ten canned chat conversations, picked at random, under the contact name and number
 * left in MainActivityFav's static fields. The user can save a screenshot, share the saved image,
 * or open a random page from moreapps. onCreate looks up the list and calls chat to attach an
 * adapter before customizing the action bar. The screenshot button runs takeScreenshot then
 * SaveImage, which sets fname. The share button builds its file path from fname, so sharing needs
 * an earlier successful save. randam supplies both the conversation index and the link index.
 */
package com.calvofen.speechbubble;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appphobia.chathackprank.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MessageActivity extends Activity {
	String root;
	static String sender;
	String fname;
	/**
	 * Released before each new player is created, so one click sound holds a player at a time.
	 */
	MediaPlayer mp;
	private RelativeLayout view;
	static Random rand = new Random();
	AwesomeAdapter adapter;
	ArrayList<Message> messages ;
	EditText text;
	Bitmap bitmap;
	ListView list;
	/**
	 * Keeps this activity so the anonymous listeners can pass it as the Context to
	 * MediaPlayer.create.
	 */
	MessageActivity messageActivity;
	  /**
	   * Six entries, indexed by the click handler with randam(0,6).
	   */
	  String [] moreapps={"https://play.google.com/store/apps/details?id=com.example.wifihack2015&hl=en",
		 "https://play.google.com/store/apps/details?id=com.example.fakegirlfriendcallprank&hl=en",
		 "https://play.google.com/store/apps/details?id=com.example.fakecallerfakesms2015&hl=en",
		 
		 "https://play.google.com/store/apps/details?id=com.example.solarbatterychargingprank&hl=en",
		 
		 "https://play.google.com/store/apps/details?id=com.example.fingerprintscreenlock&hl=en",
		 "https://play.google.com/store/apps/details?id=com.example.Crackscreenprank&hl=en",
		  
		 
	 };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		messageActivity=this;
		// Looked up before chat(), which calls setAdapter on this list.
		list = (ListView) findViewById( R.id.list4 );
		chat();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide title bar full screen
		ActionBar actionbar=getActionBar();
		// The stock title and home-as-up are turned off; the custom layout actionbar takes their
		// place.
		actionbar.setDisplayHomeAsUpEnabled(false);actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setCustomView(R.layout.actionbar);//add action bar layout
		BitmapDrawable bg=new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.bgmsl));
		actionbar.setBackgroundDrawable(bg);
		// setDisplayOptions replaces all display flags with these two, so only the custom view and
		// logo setting stay on.
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
		| ActionBar.DISPLAY_USE_LOGO);
		
		TextView Name = (TextView) findViewById(R.id.Name);
		TextView Number = (TextView) findViewById(R.id.number);
        
		// Whatever the statics hold at this point is shown: the tapped row, set just before Result
		// was started from the contact list.
		Name.setText(MainActivityFav.name);
		Number.setText(MainActivityFav.phoneNumber);
		Button button=(Button)findViewById(R.id.screenshort);button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Startmenu. startAppAd.loadAd();
                Startmenu.startAppAd.showAd();
				// Captures the window, writes it as a JPEG, then plays the click sound from the
				// raw resource.
				bitmap = takeScreenshot();
				SaveImage(bitmap);
				
				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer.create(messageActivity, R.raw.click);
				
				mp.start();
			}
		});Button moreapps1=(Button)findViewById(R.id.button3);moreapps1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// randam(0,6) gives an index from 0 to 5.
				int moreapp=randam(0,6);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreapps[moreapp]));
				startActivity(browserIntent);
			}
		});
		Button share = (Button) findViewById(R.id.share);
		   share.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {

		     // fname is set only by SaveImage, and cleared when saving fails, so sharing needs a
		     // screenshot saved earlier in this activity.
		     if (fname!=null) {

		      // The path is rebuilt from the external storage root, the Chat_Hack folder and
		      // fname, the same place SaveImage wrote the file.
		      Intent share = new Intent(Intent.ACTION_SEND);
		      share.setType("image/jpeg");
		      share.putExtra(Intent.EXTRA_STREAM,
		        Uri.parse("file://"
		          + Environment
		            .getExternalStorageDirectory()
		            .getAbsolutePath()
		          + File.separator+"Chat_Hack/"+fname));
		      startActivity(Intent.createChooser(share,
		        "Share Image"));
		     }
		     else
		     {
		         // No saved image yet, so the user is told to take one and an ad is shown instead.
		         Toast.makeText(getApplicationContext(),"take a picture to share",Toast.LENGTH_SHORT).show();
		         Startmenu.startAppAd.loadAd();
                 Startmenu.startAppAd.showAd();
		     }}});
	}
	
	
	public Bitmap takeScreenshot() {
	    // The root view covers the whole window, so the bitmap includes the custom action bar as
	    // well as the chat list.
	    View rootView = findViewById(android.R.id.content).getRootView();
	    // Enabling the drawing cache lets getDrawingCache render the view tree into a bitmap.
	    rootView.setDrawingCacheEnabled(true);
	    return rootView.getDrawingCache();
	}

	private void SaveImage(Bitmap finalBitmap) {
		
		 // Files go into a Chat_Hack folder at the external storage root; mkdirs creates it when
		 // absent.
		 root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Chat_Hack");
		myDir.mkdirs();
		Random generator = new Random();
		// n runs from 0 to 9999, e.g. 537 gives "Image-537.jpg"; a later save drawing the same n
		// deletes and replaces that file.
		int n = generator.nextInt(10000);
	    fname = "Image-" + n + ".jpg";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90 out of 100.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			// The toast appears only if compress and close succeed; a failure is logged and leaves
			// nothing to share.
			Toast.makeText(getApplicationContext(), "Image Save", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			fname = null;
		}
	}
	/**
	 * Returns a value from st up to end - 1 by adding a nonnegative remainder to st. For example
	 * randam(0,10) with nextInt 1234567 gives 1234567 % 10 = 7. end must exceed st, since equal
	 * values make the modulus zero and % throws ArithmeticException.
	 */
	public static int randam(int st, int end){
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + no%(end - st);
		}
	private void chat(){
		// randam(0,10) yields 0 to 9, and each value has its own branch below, so messages and
		// adapter are set on every call.
		int chat=randam(0, 10);
		if(chat==0) {
		//chat1****************************************
        messages = new ArrayList<Message>();
        messages.add( new Message("I want you back..", false) );
        messages.add( new Message("3 words 8 letters.say it and i am yours.", true) );
        messages.add( new Message("i got food ", false) );
        messages.add( new Message(".........", true) );
        messages.add( new Message("You know me so well",true) );
        // Empty and blank texts still count as rows, adding bubbles with no words to this
        // conversation.
        messages.add(new Message("", false));
        messages.add(new Message("", false));
        messages.add(new Message("", true));
        messages.add(new Message("", false));
        messages.add( new Message("  ",true));
        
    	// Each branch builds a fresh message list and a new AwesomeAdapter over it, then attaches
    	// it to the list.
    	adapter = new AwesomeAdapter( this, messages );
		list.setAdapter( adapter );
		}
		else if(chat==1){
		//chat2****************************************			
			messages = new ArrayList<Message>();
	        // Conversations differ in length, from two messages up to ten, and the list shows
	        // every entry in insertion order.
	        messages.add( new Message("How mouch do u love me", false) );
	        messages.add( new Message("Well,look at the stars and count them .That how much i lov you.", true) );
	        messages.add( new Message("But its morning", false));
	        messages.add( new Message("Exactly.",true) );
	        
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==2){
		//chat3****************************************			
			messages = new ArrayList<Message>();
	        messages.add( new Message("Dude.So yesterday ,i was in a restaurant and i reallt needed to pass gas." , false));
	        messages.add( new Message("and", true) );
	        messages.add( new Message("The music was really loud  ,so i did it", false));
	        messages.add( new Message("and",true) );
	        messages.add( new Message("i realized i was listening to my lpod",true) );
	        messages.add( new Message("HAHAHAHAHAHAHAHAHAHA..", true) );
	        
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==3){
		//chat4****************************************
			messages = new ArrayList<Message>();
	        messages.add( new Message(":)" , false));
	        messages.add( new Message("Stop it", true) );
	        messages.add( new Message("Stop what?", false));
	        messages.add( new Message("Stop stealth farting under my bedroom door",true) );
	        messages.add( new Message("Hell you talking about?",false) );
	        messages.add( new Message("You know what i am talking about", true) );
	        messages.add( new Message("You're doing it right now",true) );
	        messages.add( new Message("Shh.Let's enjoy it",false) );
	        
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==4){
		//chat5****************************************
			messages = new ArrayList<Message>();
	        messages.add( new Message("So how was the date last night bro" , false));
	        messages.add( new Message("did you score",false) );
	        messages.add( new Message("not quite first date we went to dinner and then walked her home",true) );
	        messages.add( new Message("then i killed her in the woods outside her house and left",true) );
	        messages.add( new Message("Killing her seems a bit harsh.Did she order the lobster and filet mignon at dinner or something",false) );
	        messages.add( new Message(".........KISSED  wtt",true) );
	        
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==5){
		//chat6****************************************
			messages = new ArrayList<Message>();
	        messages.add( new Message("l've got to tell you something.Are you sitting down?" , false));
	        messages.add( new Message("I am actually.What's up mom?", true) );
	        messages.add( new Message("Your brother was adopted!", false));
	        messages.add( new Message("What???What are you talking about?",true) );
	        messages.add( new Message("Why are you telling me this over the text?call me ",true) );
	        messages.add( new Message("oh this damm phone. i wrote accepted and the phone changed it.he got accepted to yale!",false) );
	        
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==6){
		//chat7****************************************
			messages = new ArrayList<Message>();
	        messages.add( new Message("What to play a game " , false));
	        messages.add( new Message("sure", true) );
	        messages.add( new Message("What game?",true) );
	        messages.add( new Message("Any game You'd like except hide ND seek.",true) );
	        messages.add( new Message("Why??:(",false) );
	        messages.add( new Message("it's impossible  to find a girl like you?",true) );
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==7){
		//chat8****************************************
			messages = new ArrayList<Message>();
	        messages.add( new Message("Kissing burns 6.4 calories a minute.wanna work out?" , false));
	        messages.add( new Message("what the hell..?", true) );
	        messages.add( new Message("Are you calling me fat",false));
	        messages.add( new Message("",true) );
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==8){
		//chat9****************************************
			messages = new ArrayList<Message>();
	        messages.add( new Message("can't wait to see you  babe Hurry up  and get here" , false));
	        messages.add( new Message("whoo hool  it's friday Screw the gym i m getting pregnant tonight", true) );
	        messages.add( new Message("uh....... shouldn't we talk about thost first ",false));
	        messages.add( new Message("hahahaha oh my god.", true) );
	        messages.add( new Message("I wrote pringles and it autocorrected pregnant", false));
	        messages.add( new Message("I almost had a heart attack", false));
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		else if(chat==9){
		//chat10****************************************
			messages = new ArrayList<Message>();
	        // The shortest conversation, only two messages.
	        messages.add( new Message("HAPPY BIRTDAY BABYY!!!!" , false));
	        messages.add( new Message("AWWW.thank you sweetheart! what did you get me?", true) );
	        
	        
	    	adapter = new AwesomeAdapter( this, messages );
			list.setAdapter( adapter );
		}
		}


}
