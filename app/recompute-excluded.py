#!/usr/bin/env python3
"""Recomputes app/excluded.txt: starting from an empty list, compiles the app module and adds every file
with an error, until the compile passes. Lines that stay keep their old reason; new ones get the first
errors as their reason. Run from the project root after `mvn -B install -DskipTests` (the app compiles
offline against the installed modules)."""
import collections, re, subprocess
LIST = 'app/excluded.txt'
old_lines = open(LIST).read().splitlines()
header = [l for l in old_lines if l.startswith('#')]
old = {l.split()[0]: l for l in old_lines if l.strip() and not l.startswith('#')}
now = {}
while True:
    open(LIST, 'w').write('\n'.join(header + [now[p] for p in sorted(now)]) + '\n')
    r = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dkotlin.compiler.daemon=false', '-pl', 'app'],
                       capture_output=True, text=True)
    if r.returncode == 0:
        break
    errs = collections.OrderedDict()
    lines = r.stdout.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'\[ERROR\] (?:file://)?\S*/target/filtered-src/(\S+?):\[?\d+[:,]\d+\]?\s*(.*)', line)
        if not m:
            continue
        msg = m.group(2)
        sym = re.search(r"Unresolved reference '([^']+)'", msg)
        if not sym and 'cannot find symbol' in msg and i + 1 < len(lines):
            sym = re.search(r'symbol:\s+\w+\s+(\S+)', lines[i + 1] + (lines[i + 2] if i + 2 < len(lines) else ''))
        errs.setdefault(m.group(1), []).append(sym.group(1) if sym else re.sub(r'\s+', ' ', msg)[:100])
    if not errs:
        raise SystemExit(r.stdout[-3000:])
    for path, reasons in errs.items():
        uniq = list(dict.fromkeys(reasons))
        now[path] = old.get(path, f'{path}  # unresolved: {", ".join(uniq[:4])}')
print(f'{len(now)} files left out (was {len(old)})')
