/*
 * Declares an empty public adapter class with no fields or methods.
 */
package com.raldetec.jrws.adapter;

public class SoulAdapter {
}
