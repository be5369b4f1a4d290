/*
 * Declares no fields or methods, so instances carry no state or behaviour.
 */
package com.obderex.mylabs.network;

public class GetPackageTestListService{
}
