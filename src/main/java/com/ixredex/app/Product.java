/*
 * Holds one product's store listing parsed from a JSON object. getProducts turns a JSON array of
 * details into a map keyed by product id. Either spelling of the id key (sku or productId) and of
 * the type key (type or productType) is accepted.
 */
package com.ixredex.app;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product {		
	
	private String id;
	private String title;
	private String price;
	private String type;
	private String description;
	private String currency;
	
	public Product(String jsonProduct) throws JSONException {
		this(new JSONObject(jsonProduct));
	}
	
	/**
	 * When both spellings are present, productId and productType win because they are read last.
	 * id and type stay null if neither spelling exists, while the other fields get "" from
	 * optString.
	 */
	public Product(JSONObject json) throws JSONException {		
		if(json.has("sku")) id = json.optString("sku");
		if(json.has("productId")) id = json.optString("productId");
		 
		title = json.optString("title");
		price = json.optString("price");
		if(json.has("type")) type = json.optString("type");
		if(json.has("productType")) type = json.optString("productType");
		
		description = json.optString("description");
		currency = json.optString("price_currency_code");
	}
	
	/**
	 * create products from a JSON answer of Google InappBilling API 
	 * @param response JSON response of Google InappBilling getSkuDetails()
	 * @return collection (map) of products describing all available products
	 */
	public static HashMap<String,Product> getProducts(String response)
	{
	  // Any parse error, including an element without productId, discards the whole result and
	  // returns null instead of a partial map.
	  HashMap<String,Product> result;
	  try 
	  {
		result = new HashMap<String, Product>();
		
		JSONArray list = new JSONArray(response);
				
		for (int i = 0; i < list.length(); i++) {
			JSONObject json = list.getJSONObject(i);					
			Product product = new Product(json);
			result.put(json.getString("productId"), product);
		}
	  }
	  catch (Exception ex)
	  {
		ex.printStackTrace ();
		result = null;
	  }		
	  return result;
	}
		
	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}
	
	public String getCurrency() {
		return currency;
	}
}
