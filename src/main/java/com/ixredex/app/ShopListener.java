package com.ixredex.app;

/**
 * Told by a Shop whenever its purchases or product details may have changed.
 */
public interface ShopListener
 { public void shopRefresh(Shop shop) ;
 }
