/*
 * Pairs one ComboItem with a list of ComboItems and a list of integer counts, and takes its
 * equality and hash from the main item's group 2 ID alone, so that sets and map keys treat entries
 * with that ID as one.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.dao.ComboItem;

import java.util.ArrayList;

public class ComboDetailLists
{
   private ComboItem comboItem;
   /**
    * Both lists start empty rather than null, so their getters return null only after a setter has
    * been given null.
    */
   private ArrayList<ComboItem> comboItems = new ArrayList<>();
   private ArrayList<Integer> count = new ArrayList<>();

   public ComboItem getComboItem()
   {
      return comboItem;
   }

   public void setComboItem(ComboItem comboItem)
   {
      this.comboItem = comboItem;
   }

   public ArrayList<ComboItem> getComboItems()
   {
      return comboItems;
   }

   public void setComboItems(ArrayList<ComboItem> comboItems)
   {
      this.comboItems = comboItems;
   }

   public ArrayList<Integer> getCount()
   {
      return count;
   }

   public void setCount(ArrayList<Integer> count)
   {
      this.count = count;
   }

   public ComboDetailLists()
   {
   }

   public ComboDetailLists(ComboItem comboItem)
   {
      this.comboItem = comboItem;
   }

   /**
    * Two entries whose main items differ in every field but the group 2 ID compare equal; the
    * lists play no part.
    */
   @Override public boolean equals(Object o)
   {
      if (o instanceof ComboDetailLists)
      {
         ComboDetailLists c = (ComboDetailLists) o;

         // Two entries are equal when their combo items share the same group 2 ID
         return c.getComboItem().getGroup2ID().equals(comboItem.getGroup2ID());
      }
      return false;
   }

   /**
    * Hashes the same group 2 ID that equals compares, so equal entries share a hash; both methods
    * throw a NullPointerException when comboItem or its ID is null, as after the no-argument
    * constructor.
    */
   @Override public int hashCode()
   {
      return comboItem.getGroup2ID().hashCode();
   }
}
