package com.zoho.creator.ui.base.connection

/**
 * An activity that shows the integration screens (the connection list, payment gateways) as its
 * own content: those screens then pad their lists for the system bars themselves.
 */
interface IntegrationFragmentHelper
