#!/usr/bin/env python3
"""Finds which of the first commit's source files compile, and writes excluded-sources.txt.

Starts from every .java/.kt file under src/main/java (or those named on the command line as
candidates, one path a line in a file), compiles, moves each file the compilers report an error
in to the excluded list, and compiles again until the build is clean. Lines of the old list
that carry a reason (`path  # why`) keep it.
usage: python3 build-support/prune.py [candidates.txt]
"""
import os, re, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listing = os.path.join(base, 'build-support/excluded-sources.txt')
src = os.path.join(base, 'src/main/java')
ERR = re.compile(r'(?:e: file://|\[ERROR\] )\S*?/generated-sources/main-java/([^:\s]+\.(?:java|kt))')

every = sorted(os.path.relpath(os.path.join(d, n), src)
               for d, _, files in os.walk(src) for n in files if n.endswith(('.java', '.kt')))
reasons = {}
for line in open(listing, encoding='utf-8'):
    path, _, why = line.partition('#')
    if why.strip():
        reasons[path.strip()] = why.strip()
if len(sys.argv) > 1:
    candidates = {l.strip() for l in open(sys.argv[1]) if l.strip()}
else:
    candidates = set(every)
candidates -= set(reasons)
candidates &= set(every)


def write():
    with open(listing, 'w', encoding='utf-8') as f:
        for p in every:
            if p not in candidates:
                f.write('%s  # %s\n' % (p, reasons[p]) if p in reasons else p + '\n')


while True:
    write()
    r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=base, text=True,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT)
    bad = {m.group(1) for m in map(ERR.search, r.stdout.splitlines()) if m} & candidates
    print('%d in the build, %d with errors' % (len(candidates), len(bad)), flush=True)
    if r.returncode == 0:
        break
    if not bad:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit('the build fails outside the candidate files')
    candidates -= bad
