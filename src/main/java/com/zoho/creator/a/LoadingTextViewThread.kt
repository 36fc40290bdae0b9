/*
 * Animates a loading label on a background thread by sending the text with zero to three trailing
 * dots, one step every 400 ms, to the dashboard fragment while it is attached, until stopThread is
 * called.
 */
package com.zoho.creator.a

class LoadingTextViewThread(private var text: String) : Thread() {

    @Volatile
    private var isInteruptionOcuured = false

    override fun run() {

        try {
            // The flag is read only after a full four-step cycle, so stopping may take up to 1.6
            // s.
            while (!isInteruptionOcuured) {

                for (i in 0..3) {

                    when(i) {
                        0 -> sendTextToUI(text)
                        1 -> sendTextToUI("$text.")
                        2 -> sendTextToUI("$text..")
                        3 -> sendTextToUI("$text...")
                    }

                    Thread.sleep(400)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendTextToUI(text: String) {

        val creatorDashboardFragment: CreatorDashboardFragment? = CreatorDashboardFragment.getFragmentInstance()
        if (creatorDashboardFragment != null && creatorDashboardFragment.isAdded) {

            creatorDashboardFragment.setTextToLoading(text)
        }
    }

    fun stopThread() {
        isInteruptionOcuured = true
    }
}
