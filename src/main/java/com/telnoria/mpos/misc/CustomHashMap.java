/*
 * Extends HashMap with a second map, ValueKeysMap, that links each key to a list of CartItems, and
 * finds keys there by the group 2 ID of a ComboItem rather than by equals. put stores the value in
 * the base map and gives the key a fresh empty list. putValue, isContainValue and removeValue then
 * add, find or drop CartItems in that list, matching them by item code. Lookups cast keys to
 * ComboItem and values to CartItem, and any exception, such as a failed cast, is printed and
 * turned into false, zero or null.
 */
package com.telnoria.mpos.misc;

import android.util.Log;

import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.ComboItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomHashMap<K, V> extends HashMap<K, V>
{
   HashMap<K, ArrayList<V>> ValueKeysMap = new HashMap<>();
   private static final String TAG      = "CustomHashMap";

   public CustomHashMap()
   {
      super();
   }

   /**
    * Answers from ValueKeysMap, not the base map, by a linear scan of group 2 IDs, so two
    * different ComboItems with the same group ID count as the same key.
    */
   @Override public boolean containsKey(Object key)
   {
      Log.d(TAG, "containsKey");
      try
      {
         for (Map.Entry<K, ArrayList<V>> entry : ValueKeysMap.entrySet())
         {
            ComboItem comboItem = (ComboItem) entry.getKey();
            if (((ComboItem) key).getGroup2ID().equals(comboItem.getGroup2ID()))
            {
               return true;
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return false;
   }

   @Override public boolean containsValue(Object value)
   {
      return false;
   }

   /**
    * Returns the stored quantity for the matching item code, or 0 when the key has no list or the
    * code isn't in it; an item stored with quantity 0 also gives 0.
    */
   public int isContainValue(K K, Object cartItem)
   {
      int l = 0;
      // get the value list stored for the key
      ArrayList<V> v = getValue(K);
      if (v != null)
      {
         l = isEqualValue(cartItem, v);
      }
      return l;
   }

   public int isEqualValue(Object objectToFind, ArrayList<V> list)
   {
      int qtyTemp = 0;
      try
      {
         for (V b : list)
         {
            CartItem cartItem = (CartItem) b;
            CartItem cartItemToFind = (CartItem) objectToFind;
            if (cartItem.getItemCode().equals(cartItemToFind.getItemCode()))
            {
               // intValue truncates, so a stored quantity of 2.7 comes back as 2.
               qtyTemp = cartItem.getItemQty().intValue();
               return qtyTemp;
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return qtyTemp;
   }

   public void updateValue(Object objectToFind, ArrayList<V> list, Integer qty)
   {
      try
      {
         // Every entry with the matching item code gets the new quantity, not only the first.
         for (CartItem b : (ArrayList<CartItem>) (Object) list)
         {
            CartItem cartItemToFind = (CartItem) objectToFind;
            if (b.getItemCode().equals(cartItemToFind.getItemCode()))
            {
               b.setItemQty(qty.doubleValue());
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   public ArrayList<V> getValue(Object key)
   {
      ArrayList<V> valueList = null;
      try
      {
         for (Map.Entry<K, ArrayList<V>> entry : ValueKeysMap.entrySet())
         {
            ComboItem comboItem = (ComboItem) entry.getKey();
            if (((ComboItem) key).getGroup2ID().equals(comboItem.getGroup2ID()))
            {
               valueList = entry.getValue();
               return valueList;
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return valueList;
   }

   @Override public V put(K key, V value)
   {
      ArrayList<V> list = new ArrayList<>();
      // Calling put again with an equal key replaces its list with a new empty one, dropping any
      // CartItems added through putValue.
      ValueKeysMap.put(key, list);
      return super.put(key, value);
   }

   public void putValue(K K, Object cartItem, int qty)
   {
      // get the value list stored for the key
      ArrayList<V> v = getValue(K);
      if (v != null)
      {
         // A match whose quantity is 0 reads as not found here, so a second CartItem with the same
         // code is appended instead of updated.
         boolean isTrue = isEqualValue(cartItem, v) != 0;
         if (isTrue)
         {
            updateValue(cartItem, v, qty);
         }
         else
         {
            CartItem c = (CartItem) cartItem;
            // qty goes through a String to a Double, so 3 becomes "3" and then 3.0; the CartItem
            // passed in is itself stored and changed.
            c.setItemQty(Double.valueOf(String.valueOf(qty)));
            v.add((V) c);
         }
      }
      else
      {
         ArrayList<V> list = new ArrayList<>();
         ValueKeysMap.put(K, list);
      }
   }

   @Override public V remove(Object key)
   {
      return super.remove(key);
   }

    public void removeValue(K K, Object cartItem) {
        try {
            ArrayList<V> v = getValue(K);
            if (v != null) {
                // Removes only the first CartItem with a matching item code and returns at once,
                // so the index shift from remove(i) never reaches the loop.
                for (int i = 0; i < v.size(); i++    ) {
                    CartItem cItem = (CartItem)v.get(i);
                    CartItem oTemp = (CartItem)cartItem;
                    if (cItem.getItemCode().equals(oTemp.getItemCode())) {
                        v.remove(i);
                        return;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
