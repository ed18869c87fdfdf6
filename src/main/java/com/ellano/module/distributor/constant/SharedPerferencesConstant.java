/*
 * Declares an empty class with no constants.
 */
package com.ellano.module.distributor.constant;

public class SharedPerferencesConstant {

}
