;; Hatch patterns in AutoCAD PAT format: *NAME, description, then one line per line family:
;; angle, x-origin,y-origin, delta-x,delta-y [,dash,gap...]
*ANSI31, ANSI Iron, Brick, Stone masonry
45, 0,0, 0,.125
*ANSI37, ANSI Lead, Zinc, Magnesium, Sound/Heat/Elec Insulation
45, 0,0, 0,.125
135, 0,0, 0,.125

