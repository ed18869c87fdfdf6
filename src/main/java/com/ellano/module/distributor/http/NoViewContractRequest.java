/*
 * Declares an empty class with no members in this package.
 */
package com.ellano.module.distributor.http;

public class NoViewContractRequest {
}
