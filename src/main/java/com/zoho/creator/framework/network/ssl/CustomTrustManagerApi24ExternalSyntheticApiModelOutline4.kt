package com.zoho.creator.framework.network.ssl
