/*
 * Declares no methods; ScrollEndRunnable casts it to a concrete implementation.
 */
package com.bratador.analysis.abtest;

public interface PickListener {
}
