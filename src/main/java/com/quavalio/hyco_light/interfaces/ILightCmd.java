/*
 * Empty interface that declares no methods or constants.
 */
package com.quavalio.hyco_light.interfaces;

public interface ILightCmd {
}
