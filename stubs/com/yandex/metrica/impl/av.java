// Stand-in for the analytics SDK's network state holder, written for ll in this project: only the
// network type enum that ll reads.
package com.yandex.metrica.impl;

public class av {

    public enum a { WIFI, CELL, OFFLINE, UNDEFINED }
}
