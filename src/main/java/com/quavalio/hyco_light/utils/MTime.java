/*
 * Empty class with no fields or methods.
 */
package com.quavalio.hyco_light.utils;

public class MTime {
}
