/*
 * Empty package-private class with no fields or methods.
 */
package com.pelrinor.assistant2.view;

class PlaceholderView {
}
