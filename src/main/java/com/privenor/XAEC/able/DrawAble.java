/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.privenor.XAEC.able;

public interface DrawAble {
}
