/*
 * Carries no data; posting an instance is the signal itself, so subscribers react to its type
 * alone.
 */
package com.dorrorio.dorrorio.event;

public class EditUserInfoSucEvent {

        public EditUserInfoSucEvent() {

        }

}
