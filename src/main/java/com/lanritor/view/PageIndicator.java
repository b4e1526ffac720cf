/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package com.lanritor.view;

public interface PageIndicator {

}
