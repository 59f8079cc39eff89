/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bratador.analysis;

class PlaceholderHolder {
}
