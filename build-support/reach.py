#!/usr/bin/env python3
"""Lists the source files a start file reaches (imports and same-package names; approximate).
usage: python3 build-support/reach.py src/main/java <file relative to it>..."""
import os,re,sys
root=sys.argv[1]; start=sys.argv[2:]
files={}
for d,_,fs in os.walk(root):
    for n in fs:
        if n.endswith(('.java','.kt')):
            p=os.path.relpath(os.path.join(d,n),root)
            files[p]=open(os.path.join(d,n),encoding='utf-8',errors='replace').read()
# map fqcn -> file
fq={}
for p,s in files.items():
    m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
    name=os.path.basename(p).split('.')[0]
    fq.setdefault(pkg+'.'+name,p)
bypkg={}
for k,p in fq.items(): bypkg.setdefault(k.rsplit('.',1)[0],{})[k.rsplit('.',1)[1]]=p
def refs(p):
    s=files[p]
    m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
    out=set()
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)',s,re.M):
        parts=imp.split('.')
        for i in range(len(parts),1,-1):
            k='.'.join(parts[:i])
            if k in fq: out.add(fq[k]); break
    words=set(re.findall(r'\b[A-Z]\w*',s))
    for w,f in bypkg.get(pkg,{}).items():
        if w in words: out.add(f)
    for k in re.findall(r'\b((?:com|app|ecomm)\.[\w.]+)',s):
        parts=k.split('.')
        for i in range(len(parts),1,-1):
            kk='.'.join(parts[:i])
            if kk in fq: out.add(fq[kk]); break
    out.discard(p); return out
seen=set(start); st=list(start)
while st:
    p=st.pop()
    for r in refs(p):
        if r not in seen: seen.add(r); st.append(r)
for p in sorted(seen): print(p)
