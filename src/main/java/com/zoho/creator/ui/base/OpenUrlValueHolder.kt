package com.zoho.creator.ui.base

class OpenUrlValueHolder
