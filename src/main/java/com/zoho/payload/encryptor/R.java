package com.zoho.payload.encryptor;

public final class R {

}
