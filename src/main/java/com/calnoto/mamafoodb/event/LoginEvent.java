/*
 * Event with no fields; only its type carries meaning.
 */
package com.calnoto.mamafoodb.event;

public class LoginEvent {
}
