/*
 * Declares the shop operations: registering product ids, querying ownership and sold items,
 * starting a purchase or a consume, reading product details, and subscribing to refresh
 * notifications.
 */
package com.ixredex.app;

import java.util.Collection;
import java.util.Map;

public interface Shop
 { public interface SoldItem
   { public String getOrderId() ;
     public String getReceipt() ;
     public String getDataSignature();
   }
   
   public void add(boolean creditCard, String internationalCode, String nokiaPrice, String fortumoCode, String fortumoKey) ;
   public boolean available() ;
   public boolean available(String product) ;
  
   public int sold(String product) ;
   public Collection<? extends SoldItem> getSoldItems(
     String product
     ) ;
   public Collection<String> getTransactionIds(String product) ;
   public void sell(String product) ;
   public void consume(String product) ;
   public Map<String,Product> getItems() ;

   public void addShopListener(ShopListener l) ;
   public void removeShopListener(ShopListener l) ;
 }
