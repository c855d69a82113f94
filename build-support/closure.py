#!/usr/bin/env python3
"""Writes the pom's library list: the flat closure of build-support/libraries.txt (highest version
wins, as with Gradle; `pin g:a:v` fixes a version, `exclude g[:a]` drops a dependency), read from
Maven Central's POMs, between the pom's <!-- libraries --> markers.
usage: python3 build-support/closure.py  (run from the project's top folder)"""
import sys, os, re, urllib.request, xml.etree.ElementTree as ET
from functools import cmp_to_key
BASE='https://repo.maven.apache.org/maven2'
CACHE='/tmp/pomcache'; os.makedirs(CACHE, exist_ok=True)
def fetch(g,a,v,ext='pom'):
    p=f"{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
    f=os.path.join(CACHE,p.replace('/','_'))
    if not os.path.exists(f):
        try: data=urllib.request.urlopen(f"{BASE}/{p}",timeout=30).read()
        except Exception as e: data=b''
        open(f,'wb').write(data)
    return open(f,'rb').read()
NS='{http://maven.apache.org/POM/4.0.0}'
def t(e,n):
    x=e.find(NS+n); return x.text.strip() if x is not None and x.text else None
def props_of(root,g,a,v):
    pr={'project.version':v,'project.groupId':g,'version':v,'pom.version':v}
    par=root.find(NS+'parent')
    pm={}
    if par is not None:
        pg,pa,pv=t(par,'groupId'),t(par,'artifactId'),t(par,'version')
        pp,ppm=load(pg,pa,pv)
        pr.update(pp); pm.update(ppm); pr['project.parent.version']=pv
        pr.update({'project.version':v,'version':v,'pom.version':v,'project.groupId':g})
    pe=root.find(NS+'properties')
    if pe is not None:
        for c in pe: pr[c.tag.replace(NS,'')]=(c.text or '').strip()
    return pr,pm
_cache={}
def sub(s,pr):
    for _ in range(5):
        if s and '${' in s: s=re.sub(r'\$\{([^}]+)\}',lambda m: pr.get(m.group(1),m.group(0)),s)
    return s
def load(g,a,v):
    k=(g,a,v)
    if k in _cache: return _cache[k]
    raw=fetch(g,a,v)
    if not raw: _cache[k]=({},{}); return _cache[k]
    root=ET.fromstring(raw)
    pr,pm=props_of(root,g,a,v)
    dm=root.find(NS+'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS+'dependency'):
            dg,da,dv=sub(t(d,'groupId'),pr),sub(t(d,'artifactId'),pr),sub(t(d,'version'),pr)
            if t(d,'scope')=='import' and dv:
                _,ipm=load(dg,da,dv); pm.update({kk:vv for kk,vv in ipm.items() if kk not in pm})
            elif dv: pm[(dg,da)]=dv
    _cache[k]=(pr,pm); return _cache[k]
def deps(g,a,v):
    raw=fetch(g,a,v)
    if not raw: print(f'# MISSING POM {g}:{a}:{v}',file=sys.stderr); return None,[]
    root=ET.fromstring(raw); pr,pm=load(g,a,v)
    pk=t(root,'packaging') or 'jar'
    out=[]
    ds=root.find(NS+'dependencies')
    if ds is not None:
        for d in ds.findall(NS+'dependency'):
            sc=t(d,'scope') or 'compile'
            if sc not in ('compile','runtime') or t(d,'optional')=='true': continue
            dg,da=sub(t(d,'groupId'),pr),sub(t(d,'artifactId'),pr)
            dv=sub(t(d,'version'),pr) or pm.get((dg,da))
            if not dv: print(f'# no version {dg}:{da} in {g}:{a}:{v}',file=sys.stderr); continue
            dv=dv.strip('[]()').split(',')[0]
            if any(dg==x or f'{dg}:{da}'==x for x in EXCL): continue
            out.append((dg,da,dv))
    return pk,out
def vkey(v):
    parts=re.split(r'[.\-]',v)
    return [(0,int(p)) if p.isdigit() else (-1,p) for p in parts]
def cmpv(x,y):
    a,b=vkey(x),vkey(y)
    return (a>b)-(a<b)
pins={}; direct=[]; EXCL=[]
for line in open('build-support/libraries.txt'):
    line=line.split('#')[0].strip()
    if not line: continue
    if line.startswith('exclude '): EXCL.append(line[8:]); continue
    if line.startswith('pin '):
        g,a,v=line[4:].split(':'); pins[(g,a)]=v; continue
    g,a,v=line.split(':')[:3]; direct.append((g,a,v))
best={}
changed=True
while changed:
    changed=False; seen=set(); stack=[(g,a,v) for g,a,v in direct]
    req={}
    while stack:
        g,a,v=stack.pop()
        if (g,a) in pins: v=pins[(g,a)]
        key=(g,a)
        if key in req and cmpv(req[key],v)>=0 and (g,a,req[key]) in seen: continue
        if key not in req or cmpv(v,req[key])>0: req[key]=v
        v=req[key]
        if (g,a,v) in seen: continue
        seen.add((g,a,v))
        pk,ds=deps(g,a,v)
        for d in ds: stack.append(d)
    if req!=best: best=req; changed=True
    # second pass follows only chosen versions
    break
# final: walk only chosen versions
final={}
stack=[(g,a) for g,a,v in direct]; vis=set()
while stack:
    g,a=stack.pop()
    if (g,a) in vis: continue
    vis.add((g,a)); v=best[(g,a)]
    pk,ds=deps(g,a,v)
    final[(g,a)]=(v,pk)
    for dg,da,dv in ds:
        if (dg,da) not in best: best[(dg,da)]=pins.get((dg,da),dv)
        stack.append((dg,da))
xml=[]
for (g,a),(v,pk) in sorted(final.items()):
    if pk=='pom': continue
    typ='\n      <type>aar</type>' if pk=='aar' else ''
    xml.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{typ}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
pom=open('pom.xml').read()
a,b=pom.index('<!-- libraries -->'),pom.index('<!-- /libraries -->')
open('pom.xml','w').write(pom[:a]+'<!-- libraries -->\n'+'\n'.join(xml)+'\n    '+pom[b:])
