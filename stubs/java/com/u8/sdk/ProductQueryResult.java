/* Stand-in for U8's ProductQueryResult (not the real one): the game's listener only receives lists of it. */
package com.u8.sdk;

public class ProductQueryResult {
}
