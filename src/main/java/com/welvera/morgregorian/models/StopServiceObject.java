/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.welvera.morgregorian.models;

public class StopServiceObject {

}
