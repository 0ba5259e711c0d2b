/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.quaralia.wssb.models;

public class ServiceGuidModel {
}
