/* Stands in for the page chart loader that the page chart's web view loads (not to be had):
   ZCPageChart.loadZCChart(holder, config, isReload, chartConfig) empties the holder and draws the chart of config
   (the chart's JSON, as text) with the chart library (zc.min.js); chartConfig is not read. */
var ZCPageChart = {
  loadZCChart: function (holder, config, isReload, chartConfig) {
    holder.innerHTML = '';
    ZCChart.draw(holder, typeof config === 'string' ? JSON.parse(config) : config);
  }
};
