/*
 * Declares getText, returning a String, as its only method.
 */
package com.bratador.analysis.abtest;

public interface TextProvider {
    String getText();
}
