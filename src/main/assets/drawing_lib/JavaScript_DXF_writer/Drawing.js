// Small DXF (R12) writer for the sketch export.
// drawSketch(walls, windows, doors, objects) draws the floor plan in 2D; draw3DSketch(...) adds wall heights.
// Walls: {x1, y1, x2, y2, wallHeight, isSketchOpen}; wall objects: {x1, y1, objectWidth, objectHeight,
// objectType, wallX1, wallY1, wallX2, wallY2}, x1 being the offset along the wall and y1 the height above floor.

function Drawing() {
    this.entities = [];
}

Drawing.prototype.line = function (layer, x1, y1, z1, x2, y2, z2) {
    this.entities.push(['0', 'LINE', '8', layer, '10', x1, '20', y1, '30', z1, '11', x2, '21', y2, '31', z2]);
    return this;
};

Drawing.prototype.face = function (layer, p) {
    var e = ['0', '3DFACE', '8', layer];
    for (var i = 0; i < 4; i++) {
        e.push('1' + i, p[i][0], '2' + i, p[i][1], '3' + i, p[i][2]);
    }
    this.entities.push(e);
    return this;
};

Drawing.prototype.toDxfString = function () {
    var out = ['0', 'SECTION', '2', 'ENTITIES'];
    for (var i = 0; i < this.entities.length; i++) {
        out = out.concat(this.entities[i]);
    }
    out.push('0', 'ENDSEC', '0', 'EOF');
    return out.map(function (v) { return typeof v === 'number' ? num(v).toString() : String(v); }).join('\n') + '\n';
};

function list(a) {
    if (a === undefined || a === null || a === '') { return []; }
    return typeof a === 'string' ? JSON.parse(a) : a;
}

function num(v) {
    v = Number(v);
    return isFinite(v) ? v : 0;
}

function wallObject(d, o, layer, is3D) {
    var wx1 = num(o.wallX1), wy1 = num(o.wallY1), wx2 = num(o.wallX2), wy2 = num(o.wallY2);
    var len = Math.sqrt((wx2 - wx1) * (wx2 - wx1) + (wy2 - wy1) * (wy2 - wy1));
    if (len === 0) { return; }
    var ux = (wx2 - wx1) / len, uy = (wy2 - wy1) / len;
    var a = num(o.x1), w = num(o.objectWidth);
    var sx = wx1 + ux * a, sy = wy1 + uy * a, ex = wx1 + ux * (a + w), ey = wy1 + uy * (a + w);
    if (is3D) {
        var z1 = num(o.y1), z2 = z1 + num(o.objectHeight);
        d.face(layer, [[sx, sy, z1], [ex, ey, z1], [ex, ey, z2], [sx, sy, z2]]);
    } else {
        d.line(layer, sx, sy, 0, ex, ey, 0);
    }
}

function render(is3D, walls, windows, doors, objects) {
    var d = new Drawing();
    list(walls).forEach(function (w) {
        var h = num(w.wallHeight);
        if (is3D && h > 0) {
            d.face('WALLS', [[num(w.x1), num(w.y1), 0], [num(w.x2), num(w.y2), 0],
                             [num(w.x2), num(w.y2), h], [num(w.x1), num(w.y1), h]]);
        } else {
            d.line('WALLS', num(w.x1), num(w.y1), 0, num(w.x2), num(w.y2), 0);
        }
    });
    list(windows).forEach(function (o) { wallObject(d, o, 'WINDOWS', is3D); });
    list(doors).forEach(function (o) { wallObject(d, o, 'DOORS', is3D); });
    list(objects).forEach(function (o) { wallObject(d, o, 'OBJECTS', is3D); });
    return d.toDxfString();
}

function drawSketch(walls, windows, doors, objects) {
    return render(false, walls, windows, doors, objects);
}

function draw3DSketch(walls, windows, doors, objects) {
    return render(true, walls, windows, doors, objects);
}
