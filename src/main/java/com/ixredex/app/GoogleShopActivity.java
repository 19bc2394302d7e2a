package com.ixredex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

/**
 * Runs Google Play's buy intent, handed in by IShop as the IntentSender in extra "i", and passes
 * its result back to the app's IShop.
 */
public class GoogleShopActivity extends Activity
 { @Override
   protected void onCreate(Bundle savedInstanceState)
   { super.onCreate(savedInstanceState) ;
     if (savedInstanceState == null)
     { try
       { startIntentSenderForResult(
           (IntentSender) getIntent().getParcelableExtra("i"), 0, new Intent(), 0, 0, 0
           ) ;
       }
       catch (Exception e)
       { Log.w("GoogleShop", "Could not start the purchase.", e) ;
         finish() ;
       }
     }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   { ((IShop) ((Application) getApplication()).shop()).onActivityResult(
       requestCode, resultCode, data
       ) ;
     finish() ;
   }
 }
