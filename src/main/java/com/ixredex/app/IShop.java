/*
 * Keeps a local record of in-app purchases for an Android app by binding to the store's billing
 * service, and saves the order ids of owned items to a private file. Requests go into a queue as
 * strings: null means refresh purchases and product details, a leading '/' means buy a product,
 * and a leading '\\' means consume one. Queuing into an empty queue binds to the service.
 * onServiceConnected then handles the queued requests in order and unbinds. onActivityResult takes
 * the billing result of a purchase flow, merges the new purchase, saves it and notifies listeners.
 */
package com.ixredex.app;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

final class IShop implements Shop, ServiceConnection
 { static public class SoldItem
  implements com.ixredex.app.Shop.SoldItem
  { 
	@Override
	public String getDataSignature() 
	{
		return dataSignature ;
	}

	/**
	 * o is the order id, r the raw signed purchase JSON and d its signature. Items restored from
	 * the save file get empty receipt and signature. No equals is defined, so the HashSets that
	 * hold these compare by identity.
	 */
	public SoldItem(String o, String r, String d)
    { orderId = o ;
      receipt = r ;
      dataSignature = d ;
    }

	@Override
	public String getOrderId()
    { return orderId ;
    }

	@Override
	public String getReceipt()
    { return receipt ;
    }
    
    private String dataSignature;
    private String orderId ;
    private String receipt ;
  } ;

  static private final String TAG = "GoogleShop" ;
  
  /**
   * Values of the purchaseState field; the code tests for PURCHASED and treats any other state as
   * no longer owned.
   */
  private static final int PURCHASED = 0, CANCELED = 1, REFUNDED = 2 ;
  
 
  
  
  private final Application app ;
  private final String clientPackage ;
  private final byte[] publisherKey ;
  
  /**
   * Maps a product id to its owned items. It stays null until purchases are loaded from the save
   * file or the service, and available(), sell() and consume() treat null as not ready.
   */
  private Map<String,Collection<SoldItem>> soldItems = null ;
  /**
   * Latest purchase token per product id, which consumePurchase needs. It is filled for PURCHASED
   * entries and removed after a successful consume.
   */
  private Map<String,String> licenses = new HashMap<String,String>() ;
  
  /**
   * Product ids registered through add(), without duplicates, whose details are queried on each
   * refresh.
   */
  private ArrayList<String> ids = new ArrayList<String>();
  /**
   * Replaced by a new map on every refresh; null before the first refresh finishes.
   */
  private Map<String,Product> products;
  
  /**
   * The head stays queued while it is handled and is polled afterwards, so a non-empty queue tells
   * send() that a bind is already pending.
   */
  private Queue<String> send = new LinkedList<String>() ;
  private Collection<ShopListener> listeners = new LinkedList<ShopListener>() ;

  /**
   * Tries the current file decoding, then the legacy one.
   */
  IShop(Application app, String clientPackage, byte[] publisherKey)
  { this.app = app ;
    this.clientPackage = clientPackage ;
    this.publisherKey = publisherKey ;
    try
    { loadInternal(new DataInputStream((app.unlock(app.openFileInput(".b"))))) ;
    }
    catch (Exception e)
    { try
      { loadInternal(
          new DataInputStream((app.unlockLegacy(app.openFileInput(".b"))))
          ) ;
      }
      catch (Exception b)
      { Log.i(TAG, "Could not restore.", b) ;
        // If both decodings fail, the file is moved aside as .ba so the next save starts afresh;
        // soldItems stays null until the service answers.
        app.getFileStreamPath(".b").renameTo(
          app.getFileStreamPath(".ba")
          ) ;
      }
    }
    // Queues a refresh, which binds to the billing service.
    send(null) ;
  }

  /**
   * Only ixredexId is used and the other store ids are ignored. Null, empty and already registered
   * ids are skipped.
   */
  public void add(boolean consumable, String ixredexId, String nokiaId, String fortumoId, String fortumoSecret)
  {
  	String id = ixredexId; 
  	if (id!=null && !id.equals(""))
  		if (!ids.contains(id))
  			ids.add(id);
  }
  
  /**
   * True once purchase state is loaded, either from the save file or from the service.
   */
  @Override
  public boolean available()
  { return soldItems != null ;
  }
  
  /**
   * The product argument is ignored, so this gives the same answer as available().
   */
  @Override  
  public boolean available(String product)
  { return soldItems != null ;
  }
  
  /**
   * Number of owned items for the product; 0 when the product is unknown or purchases are not
   * loaded.
   */
  @Override
  public int sold(String product)
  { int result = 0 ;
    if (soldItems != null)
    { Collection<SoldItem> copies = soldItems.get(product) ;
      if (copies != null)
        result = copies.size() ;
    }
    return result ;
  }
  
  public Collection<String> getTransactionIds(String product)
  { return null;
  }
  
  
  /**
   * Null when purchases are not loaded or the product has no entry; otherwise this is the live
   * internal set.
   */
  @Override
  public Collection<? extends com.ixredex.app.Shop.SoldItem> getSoldItems(String product)
  { return soldItems != null ?
	        soldItems.get(product) :
	        null
	      ;
  }

  /**
   * Does nothing until purchases are loaded; otherwise it queues a '/' request that
   * onServiceConnected turns into a buy flow.
   */
  @Override
  public void sell(String product)
  { if (soldItems != null)
    { if (product == null)
        throw new NullPointerException() ;
      send('/' + product) ;
    }
  }

  /**
   * Queues a '\\' request, which consumes the product's stored token, if there is one, and drops
   * one local item.
   */
  @Override
  public void consume(String product)
  { if (soldItems != null)
    { if (product == null)
        throw new NullPointerException() ;
      send('\\' + product) ;
    }
  }

  @Override
  public Map<String,Product> getItems()
  { return products ;
  }

  
  /**
   * Each call also queues a refresh. The listener gets an immediate shopRefresh with the current
   * state, which may not be loaded yet.
   */
  @Override
  public void addShopListener(ShopListener l)
  { send(null) ;
    if (l != null)
    { listeners.add(l) ;		
      l.shopRefresh(this) ;
    }
  }

  @Override
  public void removeShopListener(ShopListener l)
  { listeners.remove(l) ;
  }

  

  /* The rest of the implementation consists of handling
   * Android service connection.
   */

  private void start()
  { Intent u = new Intent(clientPackage + ".InAppBillingService.BIND") ;
    
    u.setPackage("com.android.vending") ;
    // BIND_AUTO_CREATE starts the service if needed; onServiceConnected then handles the queue.
    app.bindService(u, this, Context.BIND_AUTO_CREATE) ;
  }

  private void send(String m)
  { boolean s = send.isEmpty() ;
    send.offer(m) ;
    // Only the change from empty to non-empty binds; requests queued while a bind is pending are
    // handled in the same connection.
    if (s)
      start() ;
  }

  /**
   * First record of the save file; loadInternal rejects a file that starts with anything else.
   */
  private static final String HEADER = "googleshop" ;

  /**
   * Handles the queued requests one by one with a single service interface. If any check on a
   * response fails, the method returns at once. The finally block still unbinds, and the request
   * stays at the head of the queue.
   */
  @Override
  public void onServiceConnected(ComponentName n, IBinder s)
  { boolean retry = false ;
    try
    { String p = app.getPackageName() ;
      
      IInAppBillingService m = IInAppBillingService.Stub.asInterface(s) ;
      do
      { String c = send.peek() ;

        if (c == null)
        { for (Bundle b; ; )
          { b = m.getPurchases(3, p, "inapp", c) ;
          
            if (b == null)
              return ;
          
            // A missing response code defaults to -1 and ends processing like any other failure.
            if (b.getInt("RESPONSE_CODE", -1) != RESULT_OK)
              return ;
                
            List<String> l = b.getStringArrayList("INAPP_PURCHASE_ITEM_LIST") ;
          
            if (l == null)
              return ;
                
            int k = l.size() ;

            List<String> g =
              b.getStringArrayList("INAPP_DATA_SIGNATURE_LIST") ;
            // The item, signature and data lists run in parallel, so each must have the same size
            // as the item list.
            if (g == null || g.size() != k)
              return ;
                
            List<String> d =
              b.getStringArrayList("INAPP_PURCHASE_DATA_LIST") ;
            if (d == null || d.size() != k)
              return ;

            if (soldItems == null)
              soldItems = new HashMap<String,Collection<SoldItem>>(k) ;
                                  
            // Walks the page from the last entry to the first; with k = 3 it handles indices 2, 1
            // and 0.
            while (k > 0)
            { --k ;
            
              // s5 keeps the raw JSON as the receipt, because s4 is reused for the product id.
              String s4 = d.get(k), s5 = s4 ;
                  
              // One entry whose signature fails to verify stops the whole refresh, and the file is
              // not saved.
              if (!app.verify(publisherKey, s4, g.get(k)))
                return ;

              JSONObject o ;
          
              try
              { o = new JSONObject(s4) ;
              
                // Rejects data for another package and data whose productId differs from the item
                // list entry.
                if (!o.getString("packageName").equals(p))
                  return ;
              
                String s6 = l.get(k) ;
                s4 = o.getString("productId") ;
                if (!s4.equals(s6))
                  return ;

                Collection<SoldItem> c2 = soldItems.get(s4) ;
                if (c2 == null)
                { c2 = new HashSet<SoldItem>(1) ;
                  soldItems.put(s4, c2) ;
                }

                // A missing orderId becomes "", so all such purchases of one product share a
                // single entry.
                String i = o.optString("orderId", "") ;
                SoldItem r = null ;
                        
                // The loop does not stop early, so when order ids repeat the last match wins.
                for (Iterator<SoldItem> it = c2.iterator(); it.hasNext(); )
                { SoldItem v ;
                          
                  v = it.next() ;
                  if (i.equals(v.getOrderId()))
                    r = v ;
                }
                        
                switch (o.getInt("purchaseState"))
                { case PURCHASED:
                    if (r == null)
                      c2.add(new SoldItem(i, s5, g.get(k))) ;
                    licenses.put(s4, o.getString("purchaseToken")) ;
                    break ;

                  default:
                    // When no item matched, r is null and the remove changes nothing.
                    c2.remove(r) ;
                    break ;
                }
              }
              catch (JSONException e)
              { e.printStackTrace() ;
                return ;
              }
            }

            // A null continuation token means the last page has been read.
            c = b.getString("INAPP_CONTINUATION_TOKEN") ;
            if (c == null)
              break ;
          }
            
          // Saves once, after all pages are merged.
          try
          { saveInternal() ;
          }
          catch (IOException e)
          { e.printStackTrace() ;
            Log.w(TAG, "Could not save.", e) ;
          }

          int k = ids.size() ;
          
          products = new HashMap<String,Product>(k) ;
		  
          // l is placed in the bundle before it is filled, and it is cleared after each batch.
          ArrayList<String> l = new ArrayList<String>(20);
          
          Bundle b = new Bundle() ;
          
          b.putStringArrayList("ITEM_ID_LIST", l) ;
          
          // query the product details in batches of at most 20 ids
          for ( ; --k >= 0; )
          { l.add(ids.get(k)) ;
            // Ids are taken from the end, and a batch is sent when k reaches a multiple of 20.
            // With 45 ids the batches are indices 44–40, 39–20 and 19–0, so only the first batch
            // can be short.
            if (k % 20 == 0)
            { try
              { products.putAll(
                  Product.getProducts(
                    m.getSkuDetails(3, p, "inapp", b).get("DETAILS_LIST").toString()
                    )
                  ) ;
              }
              catch (RuntimeException e)
              { }

              // A failed batch, such as one with no DETAILS_LIST or one where getProducts returns
              // null, is skipped and the other batches still load.
              l.clear() ;
            }
          }
		  
          for (ShopListener j : listeners)
            j.shopRefresh(this) ;
        }
        else
        { boolean p2 ;
            
          // p2 is true for a consume request ('\\') and false for a buy request ('/').
          p2 = (c.charAt(0) != '/') ;
          c = c.substring(1) ;

          String t = licenses.get(c) ;

          // Both kinds of request first consume a stored token, and a successful consume forgets
          // it. A buy therefore consumes the product's earlier purchase before starting a new one.
          if (t != null && m.consumePurchase(3, p, t) == RESULT_OK)
          { licenses.remove(c) ;
            t = null ;
          }
          
          // t is null when there was no token or the consume worked. A failed consume maps to
          // RESULT_ERROR, which no case matches, so the request is dropped.
          switch (t == null ? RESULT_OK : RESULT_ERROR)
          { case RESULT_OK: case RESULT_ITEM_NOT_OWNED:
              if (p2)
              { try
                { Collection<SoldItem> copies = soldItems.get(c) ;
                  // Removes one local copy, chosen by set iteration order. A missing or empty set
                  // throws, and the exception is caught below before the save.
                  copies.remove(copies.iterator().next()) ;
                  saveInternal() ;
                }
                catch (Exception e)
                { e.printStackTrace() ;
                }
              }
              else
              { Bundle b = m.getBuyIntent(3, p, c, "inapp", null) ;
            
                // Other response codes drop the buy request without a message.
                if (b.getInt("RESPONSE_CODE", -1) == RESULT_OK) 
                { PendingIntent i = b.getParcelable("BUY_INTENT") ;

                  if (i == null)
                    return ;

                  // Hands the IntentSender to GoogleShopActivity under the extra "i"; the outcome
                  // arrives later through onActivityResult.
                  app.startActivity(
                    new Intent(app, GoogleShopActivity.class).addFlags(
                      Intent.FLAG_ACTIVITY_NEW_TASK
                      ).putExtra(
                      "i", i.getIntentSender()
                      )
                    ) ;
                }
              }
              break ;
          }
        }
		
        // Polls only after the request is handled, so a RemoteException leaves the request at the
        // head for the retry.
        send.poll() ;
      }
      while (!send.isEmpty()) ;
    }
    catch (RemoteException e)
    { e.printStackTrace() ;
      Log.w(TAG, "Market has stopped unexpectedly.", e) ;
      // A dead service triggers a fresh bind after unbinding, and the queue is kept.
      retry = true ;
    }
    finally
    { try
      { app.unbindService(this) ;
      }
      catch (IllegalArgumentException i)
      { i.printStackTrace() ;
        Log.w(TAG, "Already unbound.", i) ;
      }
    }
    // bind again so that the queued requests are processed
    if (retry)
      start() ;
  }

  /**
   * Accepts only request code 0 with an OK response and data whose signature verifies, then merges
   * the purchase as a refresh does.
   */
  void onActivityResult(int requestCode, int resultCode, Intent data)
  { if (requestCode == 0 && data != null)
    { if (data.getIntExtra("RESPONSE_CODE", -1) == RESULT_OK)
      { String s = data.getStringExtra("INAPP_PURCHASE_DATA") ;

        if (app.verify(
              publisherKey,
              s,
              data.getStringExtra("INAPP_DATA_SIGNATURE")
              )
            )
        { JSONObject o ;

          try
          { o = new JSONObject(s) ;
              
            if (!o.getString("packageName").equals(app.getPackageName()))
              return ;
              
            s = o.getString("productId") ;
                
            Collection<SoldItem> c = soldItems.get(s) ;
            if (c == null)
            { c = new HashSet<SoldItem>(1) ;
              soldItems.put(s, c) ;
            }

            // Without an orderId, the current uptime in milliseconds serves as the key, so each
            // such purchase gets its own entry.
            String i = o.optString("orderId", "" + SystemClock.uptimeMillis()) ;
            SoldItem r = null ;
                        
            for (Iterator<SoldItem> it = c.iterator(); it.hasNext(); )
            { SoldItem v ;
                          
              v = it.next() ;
              if (i.equals(v.getOrderId()))
                r = v ;
            }
            if (o.getInt("purchaseState") != PURCHASED)
              c.remove(r) ;
            else if (r == null)
            { c.add(
                new SoldItem(
                  i,
                  data.getStringExtra("INAPP_PURCHASE_DATA"),
                  data.getStringExtra("INAPP_DATA_SIGNATURE")
                  )
                ) ;
              // When the product already had a token, the new token replaces it and the method
              // returns before saving and notifying listeners.
              if (licenses.put(s, o.getString("purchaseToken")) != null)
                return ;
            }
          }
          catch (JSONException e)
          { return ;
          }

          try
          { saveInternal() ;
          }
          catch (IOException e)
          { Log.w(TAG, "Could not save.", e) ;
          }
          
          for (ShopListener j : listeners)
            j.shopRefresh(this) ;
        }
      }
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName n)
  { }

  

  /**
   * Response codes of the billing service; 0 means success.
   */
  private static final int
    RESULT_OK              = 0,
    RESULT_USER_CANCELED   = 1,
    RESULT_SERVICE_UNAVAILABLE = 2,
    RESULT_BILLING_UNAVAILABLE = 3,
    RESULT_ITEM_UNAVAILABLE    = 4,
    RESULT_DEVELOPER_ERROR     = 5,
    RESULT_ERROR               = 6,
    RESULT_ITEM_ALREADY_OWNED  = 7,
    RESULT_ITEM_NOT_OWNED      = 8
    ;
  
  /**
   * The file holds the header, a product count, and then for each product an item count, that many
   * order ids and the product id. Receipts and signatures are not stored. The stream is closed on
   * every path, and a read error or a header mismatch falls through to the constructor's fallback.
   */
  private void loadInternal(DataInputStream i) throws IOException
  { try
    { if (!i.readUTF().equals(HEADER))
        throw new IOException("old version") ;
      int m = i.readInt() ;
      soldItems = new HashMap<String,Collection<SoldItem>>(m) ;
      for ( ; --m >= 0; )
      { int n = i.readInt() ;
        Collection<SoldItem> copies =
          new HashSet<SoldItem>(n) ;
        for ( ; --n >= 0; )
          copies.add(
            new SoldItem(
              i.readUTF(),
              "",
              ""
              )
            ) ;
        // The product id comes after its items, so the set is built before its key is known.
        soldItems.put(i.readUTF(), copies) ;
      }
    }
    finally
    { i.close() ;
    }
  }
  
  /**
   * Writes to ._b, and only after the stream closes without error does it replace .b, so a failed
   * write leaves the previous file in place.
   */
  private void saveInternal() throws IOException
  { DataOutputStream o =
      new DataOutputStream(
        app.lock(app.openFileOutput("._b", Context.MODE_PRIVATE))
        ) ;
    try
    { o.writeUTF(HEADER) ;
      o.writeInt(soldItems.size()) ;
      for (
          Iterator<Map.Entry<String,Collection<SoldItem>>>
            it = soldItems.entrySet().iterator(); it.hasNext() ;
          )
      { Map.Entry<String,Collection<SoldItem>> i ;

        i = it.next() ;
        {
          Collection<SoldItem> copies = i.getValue() ;
          o.writeInt(copies.size()) ;
          for (
              Iterator<SoldItem> j = copies.iterator(); j.hasNext() ;
              )
          { SoldItem v = j.next() ;
            
            o.writeUTF(v.getOrderId()) ;
          }
          o.writeUTF(i.getKey()) ;
        }
      }
    }
    finally
    { o.close() ;
    }
    app.deleteFile(".b") ;
    app.getFileStreamPath("._b").renameTo(
      app.getFileStreamPath(".b")
      ) ;
  }

@Override
public String toString() {
	return "Google";
}
}
