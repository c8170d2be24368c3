/* Small canvas charts for the app's WebViews (no outside scripts).
 * Input forms accepted by ChartLite.series(cfg):
 *   {labels, datasets:[{label, data, borderColor, backgroundColor}]}            (chart.js-like)
 *   {data:{labels, datasets:[...]}}
 *   {config:{labels}, <key>:{label, data, borderColor, backgroundColor, axis}}  (one series a key)
 * null values in data leave a gap. */
var ChartLite = (function () {
  var PALETTE = ['#1A73E8', '#2E9E48', '#F08C00', '#8E24AA', '#D93B3B', '#00897B'];

  function canvas(id) {
    var c = document.getElementById(id || 'chart');
    var w = window.innerWidth || 320, h = c.getAttribute('data-h') ? +c.getAttribute('data-h') : (window.innerHeight || 200);
    var r = window.devicePixelRatio || 1;
    c.width = w * r; c.height = h * r; c.style.width = w + 'px'; c.style.height = h + 'px';
    var g = c.getContext('2d'); g.setTransform(r, 0, 0, r, 0, 0); g.clearRect(0, 0, w, h);
    g.font = '11px sans-serif';
    return { c: c, g: g, w: w, h: h };
  }

  function series(cfg) {
    if (typeof cfg === 'string') cfg = JSON.parse(cfg);
    cfg = cfg || {};
    var d = cfg.data && cfg.data.datasets ? cfg.data : cfg;
    var out = { labels: d.labels || (cfg.config || {}).labels || [], list: [], colors: cfg.colors || {} };
    if (d.datasets) {
      d.datasets.forEach(function (s, i) { out.list.push(norm(s, s.label || '', i)); });
    } else {
      Object.keys(cfg).forEach(function (k) {
        var v = cfg[k];
        if (v && typeof v === 'object' && Array.isArray(v.data)) out.list.push(norm(v, v.label || k, out.list.length));
      });
    }
    return out;
  }

  function norm(s, label, i) {
    var col = typeof s.borderColor === 'string' ? s.borderColor : PALETTE[i % PALETTE.length];
    return { label: label, data: s.data || [], color: col, fill: typeof s.backgroundColor === 'string' ? s.backgroundColor : null,
             right: s.axis === 'right', hidden: !!s.hidden, src: s };
  }

  function maxOf(list, pick) {
    var m = 0;
    list.forEach(function (s) { if (pick(s)) s.data.forEach(function (v) { if (v != null && +v > m) m = +v; }); });
    return m;
  }

  function nice(m) {
    if (m <= 0) return 1;
    var p = Math.pow(10, Math.floor(Math.log(m) / Math.LN10)), n = m / p;
    return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * p;
  }

  /* Line chart of every series; series with axis "right" get their own scale. Returns the plot area. */
  function line(cfg, opt) {
    opt = opt || {};
    var s = series(cfg), k = canvas(opt.canvas), g = k.g;
    var text = s.colors.text_color || '#5F6368', grid = s.colors.grid_color || '#E0E0E0';
    var L = 36, R = s.list.some(function (x) { return x.right; }) ? 36 : 8, T = opt.title ? 22 : 18, B = 18;
    var pw = k.w - L - R, ph = k.h - T - B;
    var left = opt.max || nice(maxOf(s.list, function (x) { return !x.right && !x.hidden; }));
    var right = nice(maxOf(s.list, function (x) { return x.right && !x.hidden; }));
    var n = Math.max(s.labels.length, maxLen(s.list));
    g.strokeStyle = grid; g.fillStyle = text; g.lineWidth = 1;
    if (opt.title) { g.fillText(opt.title, L, 12); }
    for (var i = 0; i <= 4; i++) {
      var y = T + ph - ph * i / 4;
      g.beginPath(); g.moveTo(L, y); g.lineTo(L + pw, y); g.stroke();
      g.fillText(fmt(left * i / 4) + (opt.unit || ''), 2, y + 4);
      if (R > 8) g.fillText(fmt(right * i / 4), L + pw + 4, y + 4);
    }
    var step = n > 1 ? pw / (n - 1) : pw, every = Math.max(1, Math.ceil(n / 6));
    for (var j = 0; j < s.labels.length; j += every) g.fillText(String(s.labels[j]), L + j * step - 8, k.h - 4);
    var lx = L;
    s.list.forEach(function (x) {
      if (x.hidden) return;
      var top = x.right ? right : left;
      var pts = x.data.map(function (v, idx) { return v == null ? null : [L + idx * step, T + ph - ph * Math.min(+v, top) / top]; });
      if (x.fill) {
        g.fillStyle = x.fill;
        runs(pts).forEach(function (r) {
          g.beginPath(); g.moveTo(r[0][0], T + ph);
          r.forEach(function (p) { g.lineTo(p[0], p[1]); });
          g.lineTo(r[r.length - 1][0], T + ph); g.closePath(); g.globalAlpha = 0.35; g.fill(); g.globalAlpha = 1;
        });
      }
      g.strokeStyle = x.color; g.lineWidth = 2;
      runs(pts).forEach(function (r) {
        g.beginPath(); g.moveTo(r[0][0], r[0][1]);
        r.forEach(function (p) { g.lineTo(p[0], p[1]); }); g.stroke();
        if (r.length === 1) { g.fillStyle = x.color; g.fillRect(r[0][0] - 2, r[0][1] - 2, 4, 4); }
      });
      g.fillStyle = x.color; g.fillRect(lx, T - 14, 8, 8); g.fillStyle = text; g.fillText(x.label, lx + 11, T - 6);
      lx += 16 + g.measureText(x.label).width;
    });
    return { left: L, top: T, width: pw, height: ph, step: step, count: n, canvas: k.c };
  }

  function maxLen(list) { var m = 0; list.forEach(function (x) { m = Math.max(m, x.data.length); }); return m; }
  function runs(pts) {
    var out = [], cur = [];
    pts.forEach(function (p) { if (p) cur.push(p); else if (cur.length) { out.push(cur); cur = []; } });
    if (cur.length) out.push(cur);
    return out;
  }
  function fmt(v) {
    return v >= 1e9 ? (v / 1e9).toFixed(1) + 'G' : v >= 1e6 ? (v / 1e6).toFixed(1) + 'M' : v >= 1e3 ? (v / 1e3).toFixed(1) + 'K'
      : (Math.round(v * 10) / 10).toString();
  }

  /* Radar chart: labels (a label may be an array of lines), one dataset, values 0..100 or more. */
  function radar(cfg) {
    var s = series(cfg), k = canvas(), g = k.g, set = s.list[0] ? s.list[0].src : { data: [] };
    var n = s.labels.length || set.data.length, cx = k.w / 2, cy = k.h / 2, r = Math.min(k.w, k.h) / 2 - 34;
    var top = Math.max(100, nice(maxOf(s.list, function () { return true; })));
    var grids = Array.isArray(set.gridColor) ? set.gridColor : [];
    function at(i, f) { var a = -Math.PI / 2 + 2 * Math.PI * i / n; return [cx + Math.cos(a) * r * f, cy + Math.sin(a) * r * f]; }
    for (var ring = 1; ring <= 4; ring++) {
      g.strokeStyle = grids[ring] || grids[0] || '#BDBDBD'; g.beginPath();
      for (var i = 0; i <= n; i++) { var p = at(i % n, ring / 4); if (i) g.lineTo(p[0], p[1]); else g.moveTo(p[0], p[1]); }
      g.stroke();
    }
    g.fillStyle = '#5F6368'; g.textAlign = 'center';
    s.labels.forEach(function (lab, i) {
      var p = at(i, 1.18), lines = Array.isArray(lab) ? lab : [lab];
      lines.forEach(function (t, li) { g.fillText(String(t), p[0], p[1] + (li - (lines.length - 1) / 2) * 12 + 4); });
    });
    var pts = set.data.map(function (v, i) { return at(i, Math.min(+v || 0, top) / top); });
    g.beginPath(); pts.forEach(function (p, i) { if (i) g.lineTo(p[0], p[1]); else g.moveTo(p[0], p[1]); }); g.closePath();
    g.fillStyle = typeof set.backgroundColor === 'string' ? set.backgroundColor : 'rgba(26,115,232,0.2)'; g.globalAlpha = 0.6; g.fill(); g.globalAlpha = 1;
    g.strokeStyle = typeof set.borderColor === 'string' ? set.borderColor : '#1A73E8'; g.lineWidth = 2; g.stroke();
    pts.forEach(function (p, i) {
      var rad = Array.isArray(set.pointRadius) ? +set.pointRadius[i] : 3;
      if (!rad) return;
      g.fillStyle = Array.isArray(set.pointBackgroundColor) ? set.pointBackgroundColor[i] : (set.pointBackgroundColor || '#F08C00');
      g.beginPath(); g.arc(p[0], p[1], rad, 0, 2 * Math.PI); g.fill();
    });
  }

  /* Doughnut of datasets[0].data with its backgroundColor list; the slice at cfg.index is pulled out. */
  function doughnut(cfg) {
    var c = typeof cfg === 'string' ? JSON.parse(cfg) : cfg, s = series(c), k = canvas(), g = k.g;
    var set = s.list[0] ? s.list[0].src : { data: [] }, data = set.data.map(function (v) { return Math.max(0, +v || 0); });
    var sum = data.reduce(function (a, b) { return a + b; }, 0), cx = k.w / 2, cy = k.h / 2, r = Math.min(k.w, k.h) / 2 - 8;
    var cols = Array.isArray(set.backgroundColor) ? set.backgroundColor : PALETTE, a0 = -Math.PI / 2;
    if (!sum) { g.fillStyle = cols[0] || '#E0E0E0'; g.beginPath(); g.arc(cx, cy, r, 0, 2 * Math.PI); g.arc(cx, cy, r * 0.6, 0, 2 * Math.PI, true); g.fill(); return; }
    data.forEach(function (v, i) {
      if (!v) return;
      var a1 = a0 + 2 * Math.PI * v / sum, mid = (a0 + a1) / 2, off = (c.index === i) ? 6 : 0;
      var x = cx + Math.cos(mid) * off, y = cy + Math.sin(mid) * off;
      g.fillStyle = cols[i % cols.length]; g.beginPath(); g.arc(x, y, r - 6, a0, a1); g.arc(x, y, (r - 6) * 0.6, a1, a0, true); g.closePath(); g.fill();
      a0 = a1;
    });
  }

  return { series: series, line: line, radar: radar, doughnut: doughnut, canvas: canvas, fmt: fmt, nice: nice };
})();
