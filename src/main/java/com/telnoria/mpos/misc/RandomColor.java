/*
 * Hands out opaque ARGB colours from a fixed palette and gives no value twice from one instance.
 * Each call shuffles the palette and returns the first colour not yet issued, then records it.
 * Once every distinct palette value has been used, each further call returns the same fallback
 * colour.
 */
package com.telnoria.mpos.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RandomColor {
	private ArrayList<Integer> recycle = new ArrayList<Integer>();
	private ArrayList<Integer> randomColor = new ArrayList<Integer>();

	public RandomColor() {
		recycle.addAll(Arrays.asList(new Integer[] { 0xFFEF5350, 0xFFB71C1C,
				0xFFD50000, 0xFFAB47BC, 0xFF4A148C, 0xFFAA00FF, 0xFF673AB7,
				0xFF311B92, 0xFF6200EA, 0xFF3F51B5, 0xFF1A237E, 0xFF304FFE,
				0xFF1E88E5, 0xFF0D47A1, 0xFF2962FF, 0xFF0288D1, 0xFF01579B,
				0xFF0091EA, 0xFF0097A7, 0xFF006064, 0xFF00B8D4, 0xFF00897B,
				0xFF004D40, 0xFF00BFA5, 0xFF43A047, 0xFF1B5E20, 0xFF00C853,
				0xFF558B2F, 0xFF33691E, 0xFF00C853, 0xFFE65100, 0xFFF4511E,
				0xFFD84315 }));

	}

	public int getColor() {
		int result = 0xFFF44336;
		// Shuffling on every call makes the pick random among the colours not yet used, rather
		// than following palette order.
		Collections.shuffle(recycle);
		for (Integer color : recycle) {
			if (!randomColor.contains(color)) {
				randomColor.add(color);
				return color;
			}
		}
		// This point is reached only after every palette value is already in randomColor.
		return result;
	}
}
