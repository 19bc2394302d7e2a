/*
 * Builds Android share and follow flows around one Activity. The share methods ask the package
 * manager which activities accept a plain-text ACTION_SEND and build one package-pinned intent per
 * match. They then open a chooser whose first entry is the head of that list, with the other
 * entries passed as EXTRA_INITIAL_INTENTS, and report failures through an alert from noShareApp.
 * followUs builds a dialog in code, sized from display metrics it stores in a field that getInch
 * and getTablet later read. Its three buttons call the per-network site methods, and the dialog
 * field is created once, reused, and exposed through getDialog and setDialog.
 */
package com.ixredex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixredex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SocialMedia {
    
    /**
     * Request codes passed to startActivityForResult: SHARE_INTENT by the instance share methods,
     * and FACEBOOK, TWITTER and GOOGLE only by the not-installed branches of the matching site
     * methods.
     */
    static final int SHARE_INTENT = 1;
    static final int FACEBOOK = 2;
    static final int TWITTER = 3;
    static final int GOOGLE = 4;

    /**
     * Host activity used for every package query, resource lookup and launch; set once by the
     * constructor.
     */
    Activity activity;
    /**
     * Follow-us dialog; null until the first followUs call or setDialog, and once set, followUs
     * shows it as is instead of building a new one.
     */
    Dialog dialog;
	/**
	 * Display metrics filled by followUs and read by getInch; null before the first followUs call,
	 * so getInch and getTablet depend on followUs running first.
	 */
	DisplayMetrics metrics;
	
    /**
     * Default constructor
     * @param activity
     */
    public SocialMedia(Activity activity) {
        // Only the activity is stored; dialog and metrics stay null until followUs or setDialog.
        this.activity = activity;
    }


	/**
	 * Share with Twitter
	 * @param activity
	 * @param appName
	 * @param link
	 * @param drawableID
	 * @param text
	 */
	public static void shareTwitter(Activity activity, String appName, String link, int drawableID, String text) {
		
		// add intent
	    List<Intent> targetedShareIntents = new ArrayList<Intent>();

	    // add intent
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	    // The query uses text/plain so every app that accepts shared text is listed; the Twitter
	    // intent later switches to image/png.
	    shareIntent.setType("text/plain");
	    // get info for resolve intent
	    List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);

	    // With no ACTION_SEND handler at all, the Twitter website opens in a viewer instead.
	    if (!resInfo.isEmpty()){
		    for (ResolveInfo resolveInfo : resInfo) {
		        String packageName = resolveInfo.activityInfo.packageName;
		         
		        // An intent is built for every resolved package, but only the one for
		        // com.twitter.android is filled in and added; the rest are dropped at the end of
		        // each loop pass.
		        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
		        //set extras
		        if (packageName.equals("com.twitter.android")) {
			        targetedShareIntent.setType("image/png");
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text + "\n" + link);
		        	Uri uri = Uri.parse("android.resource://"+activity.getPackageName()+"/"+drawableID);
		        	targetedShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		    		targetedShareIntent.setPackage(packageName);
		    		targetedShareIntents.add(targetedShareIntent);
		        }
		    }
		    
		    try {
			    // When the Twitter app did not resolve, the list is empty and remove(0) throws
			    // IndexOutOfBoundsException, which the catch turns into a visit to the Twitter
			    // website. With one match, the chooser wraps it and the initial-intents array is
			    // empty.
			    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), activity.getString(R.string.lib_share));
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			    activity.startActivity(chooserIntent);
		    }
		    catch (Exception e) {
				// Same web fallback as the no-handler branch below; it is also reached if
				// startActivity itself throws, such as when no activity resolves the chooser.
				String url = "http://www.twitter.com";
	        	
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        activity.startActivity(i);
		    }
	    } 
	    else {
			String url = "http://www.twitter.com";
        	
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url));
	        activity.startActivity(i);
	    }
	}
    
    
    /**
     * Share with Other Apps
     * @param appName
     * @param link
     */
    public void shareIntent(String appName, String link) {
    	// Unlike the other overloads, this one sends a single unpinned ACTION_SEND without a
    	// chooser or package filtering, so the system resolves the handler itself.
    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
        // The body is lib_share1, a space, appName, a comma and a space, lib_share2, a newline,
        // then the link, so the link always sits alone on the last line.
        intent.putExtra(android.content.Intent.EXTRA_TEXT, activity.getResources().getString(R.string.lib_share1) + " " + appName + ", " + activity.getResources().getString(R.string.lib_share2) + "\n" + link);
        activity.startActivityForResult(intent, SHARE_INTENT);
    }
    
    
    /**
     * Share with an image saved to the external cache directory
     * @param context
     * @param appName
     * @param drawableID
     * @param text
     */
    public void shareIntent(Context context, String appName, int drawableID, String text) {
    	// Delegates to the folder overload, passing this app's external cache directory as a path
    	// string, so the image is written there.
    	shareIntent(context.getExternalCacheDir().toString(), appName, drawableID, text);
    }
    
    
    /**
     * Share with an image saved to the given folder
     * @param extpath
     * @param appName
     * @param drawableID
     * @param text
     */
	public void shareIntent(String extpath, String appName, int drawableID, String text) {
	
		// add intent
	    List<Intent> targetedShareIntents = new ArrayList<Intent>();
	
	    // add intent
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	    // The candidate list comes from text/plain handlers, even though each pinned intent also
	    // carries an image stream.
	    shareIntent.setType("text/plain");
	    // get info for resolve intent
	    List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
	
	    // When nothing resolves ACTION_SEND at all, this method returns without any feedback. Only
	    // a failed image write and the chooser path reach noShareApp().
	    if (!resInfo.isEmpty()){
		    for (ResolveInfo resolveInfo : resInfo) {
		        String packageName = resolveInfo.activityInfo.packageName;
		         
		        // Each package gets its own intent so its type and extras can differ per target;
		        // Twitter alone is typed image/png, and every branch sets the same subject and
		        // text.
		        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
		        //set extras
		        if (packageName.equals("com.facebook.katana")) {
			        targetedShareIntent.setType("text/plain");
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		
		        }
		        else if (packageName.equals("com.google.android.apps.plus")) {
			        targetedShareIntent.setType("text/plain");
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		        }
		        else if (packageName.equals("com.android.mms")) {
			        targetedShareIntent.setType("text/plain");
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		        }
		        else if (packageName.equals("com.twitter.android")) {
			        targetedShareIntent.setType("image/png");
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		        }
		        else {
			        targetedShareIntent.setType("text/plain");
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		        }
		        
		        // The bitmap is decoded and written again on every loop pass, always to the same
		        // file, so each pass overwrites the previous copy with identical content.
		        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), drawableID);
	            //initializing the file
	            File file = new File(extpath, appName + ".png");
	            //compressing the image
	            try (FileOutputStream outStream = new FileOutputStream(file)) {
	                //write the compressed image to the file
	                bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
	                // The quality value 100 is ignored for PNG, which is lossless.
	                outStream.flush();
	            } catch (FileNotFoundException e) {
	                // A write failure abandons the whole share, including packages already added,
	                // and shows the generic error alert.
	                e.printStackTrace();
	                noShareApp();
	                return;
	            } catch (IOException e) {
	                e.printStackTrace();
	                noShareApp();
	                return;
	            }
	
		        targetedShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		        // These three packages are left out of the chooser; hasShareApp and the text
		        // overload skip the same list, so all three must stay in step.
		        if (!packageName.equals("xcxin.filexpert") && !packageName.equals("com.sina.weibo") && !packageName.equals("com.sina.news")) {
		            targetedShareIntent.setPackage(packageName);
		            targetedShareIntents.add(targetedShareIntent);
		        }
		    }
	       
		    // If every resolved package was excluded, remove(0) throws on the empty list and the
		    // catch shows the error alert.
		    try {
			    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), activity.getString(R.string.lib_share));
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			    activity.startActivityForResult(chooserIntent, SHARE_INTENT);
		    }
		    catch (Exception e) {
			    noShareApp();
		    }
	    } 
	}


    /**
     * Share text and link
     * @param appName
     * @param link
     * @param text
     */
	public void shareIntent(String appName, String link, String text) {
		
		// add intent
	    List<Intent> targetedShareIntents = new ArrayList<Intent>();

	    // add intent
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    // get info for resolve intent
	    List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);

	    if (!resInfo.isEmpty()){
		    for (ResolveInfo resolveInfo : resInfo) {
		        String packageName = resolveInfo.activityInfo.packageName;
		         
		        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
		        // Every target here is text only, so the type is set once before the per-package
		        // branch.
		        targetedShareIntent.setType("text/plain");
		        //set extras
		        if (packageName.equals("com.facebook.katana")) {
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	// Facebook receives only the link as its text; the caption is not sent to it.
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
		        }
		        else {
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		        	// Other targets get the text, a newline, then the link: text Hi and link L
		        	// give Hi with L on the next line.
		        	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text + "\n" + link);
		        }
	            if (!packageName.equals("xcxin.filexpert") && !packageName.equals("com.sina.weibo") && !packageName.equals("com.sina.news")) {
		    		targetedShareIntent.setPackage(packageName);
		    		targetedShareIntents.add(targetedShareIntent);
	            }
		    }
	       
		    try {
			    // An empty list after exclusions makes remove(0) throw, which ends in noShareApp;
			    // otherwise the first kept target heads the chooser.
			    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), activity.getString(R.string.lib_share));
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			    activity.startActivityForResult(chooserIntent, SHARE_INTENT);
		    }
		    catch (Exception e) {
			    noShareApp();
		    }
	    } 
	}
    
    
    /**
     * Calculate Inches
     * @return screen diagonal in inches
     */
    private double getInch() {
    	// Physical width in inches is pixels divided by horizontal dpi, squared here; an int
    	// divided by a float gives a float, so nothing is truncated. For 1080 by 1920 at 480 dpi
    	// both ways, width is 2.25 and height 4.0.
    	double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
    	double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
    	// Pythagoras on the two sides: sqrt(5.0625 + 16) is about 4.59 inches for the example
    	// above.
    	return Math.sqrt(x + y);
    }
    
    
	/**
	 * Whether the screen has tablet size
	 * @return true if the diagonal is above 6.8 inches
	 */
	private boolean getTablet() {
		// A 1280 by 800 screen at 160 dpi gives sqrt(64 + 25), about 9.43, so it counts as a
		// tablet; the 4.59-inch phone above does not.
		return getInch() > 6.8;
	}


	/**
	 * Follow Us
	 */
	public void followUs() {
		
    	// Metrics must be loaded before any getTablet call below, since getInch divides by the
    	// fields of this object.
    	metrics = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    	
    	LinearLayout holder = new LinearLayout(activity); //set layout holder
    	holder.setLayoutParams(new LayoutParams(
    			LayoutParams.FILL_PARENT,
    			LayoutParams.WRAP_CONTENT));
    	holder.setOrientation(LinearLayout.VERTICAL);
    	holder.setGravity(Gravity.CENTER);
    	

	    // Title
    	LinearLayout titleHolder = new LinearLayout(activity);
    	titleHolder.setOrientation(LinearLayout.HORIZONTAL);
    	titleHolder.setGravity(Gravity.LEFT);
    	
    	TextView title = new TextView(activity); // TextView
    	title.setText(" " + activity.getResources().getString(R.string.lib_follow_us));
    	// The size is in typographic points, a physical unit, so the title keeps the same physical
    	// size across screen densities.
    	title.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
    	titleHolder.addView(title);


        // Close Button
    	LinearLayout closeButtonHolder = new LinearLayout(activity);
    	closeButtonHolder.setLayoutParams(new LayoutParams(
    			LayoutParams.FILL_PARENT,
    			LayoutParams.WRAP_CONTENT));
    	closeButtonHolder.setGravity(Gravity.RIGHT);

    	ImageButton closeButton = new ImageButton(activity);
    	closeButton.setBackgroundResource(android.R.drawable.btn_dialog);
    	closeButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View arg0) {
            	// Reads the dialog field when clicked, so it dismisses whatever dialog the field
            	// holds at that moment.
            	dialog.dismiss();
            }});
    	
    	closeButtonHolder.addView(closeButton);
    	
    	titleHolder.addView(closeButtonHolder);


        // Follower
	    LinearLayout follower = new LinearLayout(activity); //set layout holder
	    // Both width and height of the button row scale from screen width only. A tablet 1280
	    // pixels wide gets 320 by 192; a phone 1080 wide gets 459 by 275 after the int cast
	    // truncates 275.4.
	    if (getTablet()) {
    		follower.setLayoutParams(new LayoutParams(
    			(int)(metrics.widthPixels * 0.25), 
    			(int)(metrics.widthPixels * 0.15)
    		));
	    } else {
    		follower.setLayoutParams(new LayoutParams(
    			(int)(metrics.widthPixels * 0.425), 
    			(int)(metrics.widthPixels * 0.255)
    		));
	    }
    	follower.setOrientation(LinearLayout.HORIZONTAL);
    	follower.setGravity(Gravity.CENTER);

    	
        // ImageButton FB
	    ImageButton imageButtonFacebook = new ImageButton(activity);
	    imageButtonFacebook.setImageResource(R.drawable.lib_facebook);
	    if (getTablet()) {
	    	imageButtonFacebook.setLayoutParams(new LayoutParams(
    			(int)(metrics.widthPixels * 0.05), 
    			(int)(metrics.widthPixels * 0.05)
	    	));
	    } else {
	    	// Square icon at 8.5 percent of width: 1080 pixels gives 91 after truncating 91.8,
	    	// against 64 on a 1280-wide tablet at 5 percent.
	    	imageButtonFacebook.setLayoutParams(new LayoutParams(
    			(int)(metrics.widthPixels * 0.085), 
    			(int)(metrics.widthPixels * 0.085)
	    	));
	    }
		imageButtonFacebook.setOnClickListener(new OnClickListener(){
	        @Override
	        public void onClick(View v) {
	        	facebookSite();
	        }
		});
		
		follower.addView(imageButtonFacebook);


        // Twitter
	    ImageButton imageButtonTwitter = new ImageButton(activity);
	    imageButtonTwitter.setImageResource(R.drawable.lib_twitter);
	    if (getTablet()) {
	    	imageButtonTwitter.setLayoutParams(new LayoutParams(
	    		(int)(metrics.widthPixels * 0.05), 
    			(int)(metrics.widthPixels * 0.05)
	    	));
	    } else {
	    	imageButtonTwitter.setLayoutParams(new LayoutParams(
    			(int)(metrics.widthPixels * 0.085), 
    			(int)(metrics.widthPixels * 0.085)
	    	));
	    }
	    imageButtonTwitter.setOnClickListener(new OnClickListener(){
	        @Override
	        public void onClick(View v) {
	        	twitterSite();

	        }
	    });
	    follower.addView(imageButtonTwitter);

	
	    // Google+
	    ImageButton imageButtonGoogle = new ImageButton(activity);
	    imageButtonGoogle.setImageResource(R.drawable.lib_google_plus);
	    if (getTablet()) {
	    	imageButtonGoogle.setLayoutParams(new LayoutParams(
	    		(int)(metrics.widthPixels * 0.05), 
    			(int)(metrics.widthPixels * 0.05)
	    	));
	    } else {
	    	imageButtonGoogle.setLayoutParams(new LayoutParams(
    			(int)(metrics.widthPixels * 0.085), 
    			(int)(metrics.widthPixels * 0.085)
	    	));
	    }
	    imageButtonGoogle.setOnClickListener(new OnClickListener(){
	        @Override
	        public void onClick(View v) {
	        	googlePlusSite();
	        }
	    });
	    follower.addView(imageButtonGoogle);
    
    	
    	holder.addView(titleHolder);
    	holder.addView(follower);

    	// Only a first call, or one after setDialog(null), installs the newly built layout; later
    	// calls discard holder and show the dialog built earlier.
    	if (dialog == null) {
    		dialog = new Dialog(activity);
    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog.setContentView(holder);
    	}
    	
        // show Dialog
    	dialog.show();
    }
    
    
    /**
     * Facebook Site
     */
    public void facebookSite() {
    	try {
			// Used only as an installed check: it throws NameNotFoundException when the package is
			// absent, which selects the branch below.
			activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/exampleapps"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
            // Same URL as the fallback, but started without a request code, so onActivityResult
            // does not see this launch.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.lib_like_us_with))); // startActivity
    	} 
		catch (NameNotFoundException e) {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/exampleapps"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
            // The request codes SHARE_INTENT, FACEBOOK, TWITTER and GOOGLE let onActivityResult
            // tell the launches apart.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.lib_like_us_with)), FACEBOOK);
		}
    }

    
    /**
     * Twitter Site
     */
    public void twitterSite() {
    	try {
			// Whether the Twitter app is present picks the path; the installed path opens a
			// different URL than the web fallback.
			activity.getPackageManager().getApplicationInfo("com.twitter.android", 0);
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/#!/exampleapps/following"));
        	List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (!resInfo.isEmpty()) {
            	String type = "twi";
            	for (ResolveInfo info2 : resInfo) {
            		// The first handler whose package or activity name contains twi, ignoring
            		// case, is pinned and launched; if none matches or none resolves, nothing
            		// opens and no error is shown.
            		if (info2.activityInfo.packageName.toLowerCase().contains(type) || info2.activityInfo.name.toLowerCase().contains(type)) {
           	        intent.setPackage(info2.activityInfo.packageName);
           	        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.lib_follow_us_with)));
           	        break;
            		}
            	}
            }
        }
		catch (NameNotFoundException e) {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/exampleapps/"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.lib_follow_us_with)), TWITTER);
		}
    }

    
    /**
     * Google+ Site
     */
    public void googlePlusSite() {
    	try {
			// Same pattern as twitterSite, with google as the match text and the request code
			// GOOGLE on the not-installed path.
			activity.getPackageManager().getApplicationInfo("com.google.android.apps.plus", 0);
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000000/about"));
        	List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (!resInfo.isEmpty()) {
            	String type = "google";
            	for (ResolveInfo info2 : resInfo) {
            		if (info2.activityInfo.packageName.toLowerCase().contains(type) || info2.activityInfo.name.toLowerCase().contains(type)) {
           	        intent.setPackage(info2.activityInfo.packageName);
           	        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.lib_plus_us_with)));
           	        break;
            		}
            	}
            }
        }
		catch (NameNotFoundException e) {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000000"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.lib_plus_us_with)), GOOGLE);
		}
    }

    
    /**
     * Has Social Media Apps Installed
     * @return true if a usable share target exists
     */
    public boolean hasShareApp() {
    	// Stays false when no handler resolves or every handler is one of the three excluded
    	// packages; the loop stops at the first other package.
    	boolean sharedPackageFound = false;
        Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND).setType("text/plain");
        for (ResolveInfo ri : activity.getPackageManager().queryIntentActivities(shareIntent, 0)) {
            String pkg = ri.activityInfo.packageName;
            if ("xcxin.filexpert".equals(pkg) || "com.sina.weibo".equals(pkg) || "com.sina.news".equals(pkg) ) {
            } else {
            	sharedPackageFound = true;
                break;
            }
        }
    	
        return sharedPackageFound;
    }
    
    private void noShareApp() {
		// The local builder named dialog shadows the field, so this alert is separate from the
		// follow-us dialog and is never stored.
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setMessage(R.string.lib_something_went_wrong_while_trying_to_share);
		dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	dialog.dismiss();
	        }
	    });
	    dialog.show();
    }
    
    
    public Dialog getDialog() {
		// Returns null until followUs or setDialog has set it.
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		// Whatever is set here is what followUs shows next, without the follow buttons being added
		// to it; null makes the next followUs build a fresh one.
		this.dialog = dialog;
	}
}
